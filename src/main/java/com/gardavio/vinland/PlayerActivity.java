/*
 * Plays a video chosen by the launching intent: a YouTube watch link goes to an embedded YouTube
 * player, and any other entry is treated as a video-on-demand id whose stream link is fetched by a
 * REST task and played in a BetterVideoView. On the stream path, the task callbacks show a
 * spinner, openStream sets the URI and wires this activity as prepare, error, completion and
 * buffering callback, and onPrepared starts playback, resumes any saved position and shows the
 * controls. A self-reposting handler refreshes the seek bar and time labels every second, and a
 * second handler fades the control footer after eight idle seconds. Keys, touches and buttons
 * share the pause, 30-second seek and volume logic, and key input is swallowed until onPrepared
 * sets isStreamLoaded.
 */
package com.gardavio.vinland;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gardavio.rest.RestClientTask;
import com.gardavio.rest.task.GetStreamingVODTask;
import com.gardavio.tab.activity.YouTubeFailureRecoveryActivity;
import com.gardavio.util.AnimCore;
import com.gardavio.util.Config;
import com.gardavio.util.Format;
import com.gardavio.util.Logger;
import com.gardavio.util.SeekBarListener;
import com.gardavio.util.Utils;
import com.gardavio.widget.BetterVideoView;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.veldenia.media.R;

public class PlayerActivity extends YouTubeFailureRecoveryActivity
		implements YouTubePlayer.PlayerStateChangeListener, YouTubePlayer.PlaybackEventListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, AdapterView.OnItemClickListener,
		View.OnClickListener, View.OnTouchListener, RestClientTask.OnPreExecuteDelegate,
		RestClientTask.OnPostExecuteDelegate {

	/**
	 * Seek bar resolution: progress runs from 0 to 1000, so each step is one thousandth of the
	 * duration.
	 */
	private static final int SEEKBAR_MAX = 1000;
	private static final long SECOND_MILLIS = 1000L;
	/**
	 * Step used by every forward and backward seek, from the on-screen buttons and the media keys
	 * alike.
	 */
	private static final int THIRTY_SECONDS_MILLIS = 30000;
	/**
	 * Idle time after the last interaction before the control footer fades out.
	 */
	private static final long ANIMATION_FADE_DELAY = 8000L;

	private int seekPosition = 0;
	/**
	 * Position in milliseconds to resume at once the next source is prepared; it is captured
	 * before the source is swapped and reset to 0 on completion.
	 */
	private int currentPosition = 0;
	private boolean isStreamLoaded = false;
	private boolean isFinished = false;
	private boolean freezeTime = false;
	private boolean isStopPlaying = true;
	private BetterVideoView mVideoView;
	private TextView mRemainTime;
	private TextView mPassTime;
	private ImageButton mMediaPause;
	private ImageButton mMediaBackward;
	private ImageButton mMediaForward;
	private SeekBarListener mSeekBarListener;
	private ProgressBar mProgressBar;
	private SeekBar mSeekBar;
	private Handler mSeekHandler;
	private View mViewFooter;

	private FrameLayout flVideoView;
	private FrameLayout flPlayerRoot;

	/**
	 * Elapsed-realtime of the latest showMediaControl call, which the hide handler compares
	 * against.
	 */
	private long mInteractTime;
	private long visibleTime = 0;
	private AudioManager mAudioManager;

	private String url;
	private int vodId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);
		// Keeps the display awake for as long as this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		getActionBar().hide();

		// initUI must run first, because initControl registers listeners on the views it looks up.
		initUI();
		initControl();
	}

	private void initControl() {
		mMediaPause.setOnClickListener(this);
		mMediaForward.setOnClickListener(this);
		mMediaBackward.setOnClickListener(this);
		mVideoView.setOnErrorCallback(this);
		mVideoView.setOnTouchListener(this);
		mPassTime.setText(Format.duration(0));
		mRemainTime.setText(Format.duration(0));
		mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		mSeekBar.setMax(SEEKBAR_MAX);
		mSeekBarListener = new SeekBarListener(mVideoView, false);
		mSeekBar.setOnSeekBarChangeListener(mSeekBarListener);
		// Ticker for the position display; it is started just below and kicked again from
		// onPrepared and the resume paths.
		mSeekHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (mVideoView != null && mVideoView.isPlaying() && !mSeekBarListener.isTracking()) {
					updateSeekBarImmediately();
				}
				// The message reposts itself every second whether or not the video is playing, until
				// onDestroy removes it. The check above only skips the update, including while the
				// thumb is being dragged.
				mSeekHandler.sendEmptyMessageDelayed(0, SECOND_MILLIS);
			}
		};
		mSeekHandler.sendEmptyMessage(0);
		// Precondition: the launching intent carries a bundle named extra holding url and id; if
		// the bundle is absent, getBundleExtra returns null and the next line throws.
		Bundle extra = getIntent().getBundleExtra("extra");
		url = extra.getString("url");
		vodId = extra.getInt("id");

		if (url.startsWith("https://www.youtube.com/watch?v=")) {
			youTubeView.setVisibility(View.VISIBLE);
			flPlayerRoot.setVisibility(View.GONE);
			/**
			 * Get id from url
			 */
			youTubeVideoId = url.replace("https://www.youtube.com/watch?v=", "");
			/**
			 * Setup handle youtube
			 */
			youTubeView.initialize(Config.getDeveloperKey(), this);

		} else
			getLinkStreaming(vodId);

	}

	/**
	 * Progress is the ratio of elapsed to total time scaled to SEEKBAR_MAX. For example, 45,000 ms
	 * of 90,000 ms gives 500, with 45,000 ms shown as remaining. The math is done in float, so a
	 * zero duration raises no arithmetic exception.
	 */
	private void updateSeekBarImmediately() {
		float passedTime = mVideoView.getCurrentPosition();
		float remainTime = mVideoView.getDuration() - passedTime;
		int progress = (int) (passedTime / mVideoView.getDuration() * SEEKBAR_MAX);
		mSeekBar.setProgress(progress);
		mRemainTime.setText(Format.duration((int) remainTime));
		mPassTime.setText(Format.duration((int) passedTime));
	}

	/**
	 * Get streaming VOD
	 * 
	 * @param id
	 */
	private void getLinkStreaming(int id) {
		// Runs asynchronously: actionPre shows the spinner, and actionPost receives the stream
		// link and opens it.
		GetStreamingVODTask task = new GetStreamingVODTask(this, id);
		task.setOnPreExecuteDelegate(this);
		task.setOnPostExecuteDelegate(this);
		task.execute();
	}

	private void initUI() {
		flPlayerRoot = (FrameLayout) findViewById(R.id.fl_video_view);
		flVideoView = (FrameLayout) findViewById(R.id.fl_video_view);
		mVideoView = (BetterVideoView) findViewById(R.id.video_view);
		mRemainTime = (TextView) findViewById(R.id.remain_time);
		mPassTime = (TextView) findViewById(R.id.passed_time);
		mMediaPause = (ImageButton) findViewById(R.id.media_pause);
		mMediaBackward = (ImageButton) findViewById(R.id.media_backward);
		mMediaForward = (ImageButton) findViewById(R.id.media_forward);
		mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
		mViewFooter = findViewById(R.id.control_footer);
		mSeekBar = (SeekBar) findViewById(R.id.control_seekbar);
		youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
	}

	/**
	 * Show media Control
	 */
	private void showMediaControl() {
		// Fades the footer in only when it is hidden, then moves focus to the pause button so
		// D-pad input starts there.
		if (mViewFooter.getVisibility() != View.VISIBLE) {
			AnimCore.anim(mViewFooter, R.anim.fadein, false, SECOND_MILLIS);
			mMediaPause.post(new Runnable() {

				@Override
				public void run() {
					mMediaPause.requestFocus();
				}
			});
		}

		// Each call records the time and queues its own hide message; only the message arriving
		// eight seconds after the latest interaction fades the footer.
		mInteractTime = SystemClock.elapsedRealtime();
		hide.sendEmptyMessageDelayed(0, ANIMATION_FADE_DELAY);
	}

	Handler hide = new Handler() {
		@Override
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			long current = SystemClock.elapsedRealtime();
			// Earlier messages see a newer mInteractTime and do nothing. Example: touches at 0 s
			// and 5 s queue checks at 8 s and 13 s. At 8 s only 3 s have passed, so nothing
			// happens; at 13 s the threshold is met and the footer fades.
			if (current - mInteractTime >= ANIMATION_FADE_DELAY) {
				AnimCore.anim(mViewFooter, R.anim.fadeout, true, SECOND_MILLIS);
			}
		};
	};

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape sizes the player to the whole screen, and portrait restores a 16:9 box as wide
		// as the screen. Other orientations change nothing.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			enterFullscreenMode();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			exitFullScreenMode();
		}
	}

	private void enterFullscreenMode() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		/**
		 * Change height and width for Video View
		 */
		int widthScreen = Utils.getInstance().getWidthScreen(this);
		int heightScreen = Utils.getInstance().getHeightScreen(this);
		flPlayerRoot.setLayoutParams(new LinearLayout.LayoutParams(widthScreen, heightScreen));
	}

	private void exitFullScreenMode() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		int widthScreen = Utils.getInstance().getWidthScreen(this);
		// Height is width times 9/16 in integer math, so a 1080-pixel width gives 607.
		flPlayerRoot.setLayoutParams(new LinearLayout.LayoutParams(widthScreen, widthScreen * 9 / 16));
	}

	@Override
	public void finish() {
		// Stops the native player on every finishing path, including the one from onCompletion.
		if (mVideoView != null)
			mVideoView.stopPlayback();
		super.finish();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Clears the resume position so a later prepare starts from the beginning.
		currentPosition = 0;
		finish();
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {

		// Buffering start shows the spinner; buffering end hides it, restarts playback and resets
		// the button icon to pause.
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			mProgressBar.setVisibility(View.VISIBLE);
			freezeTime = true;
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			mProgressBar.setVisibility(View.GONE);
			mMediaPause.setImageResource(R.drawable.vod_btn_pause);
			mVideoView.start();
			freezeTime = false;
		}

		return false;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
			mVideoView.stopPlayback();
		}

		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mProgressBar.setVisibility(View.GONE);
		mp.start();

		// Resumes at the position saved before the source was swapped; 0 means play from the
		// start, so no seek is made.
		if (currentPosition != 0)
			mVideoView.seekTo(currentPosition);

		mMediaPause.setImageResource(R.drawable.vod_btn_pause);
		mMediaPause.requestFocus();

		mPassTime.setText(Format.duration(0));
		mRemainTime.setText(Format.duration(mVideoView.getDuration()));
		// Kicks the ticker so the display updates without waiting for the next tick.
		mSeekHandler.sendEmptyMessage(0);

		mProgressBar.setVisibility(View.GONE);

		// Unlocks the key handling in onKeyUp and onKeyDown.
		isStreamLoaded = true;
		freezeTime = true;

		showMediaControl();
	}

	@Override
	protected void onDestroy() {
		// Stops the one-second ticker so it no longer reaches the video view after release.
		mSeekHandler.removeCallbacksAndMessages(null);
		if (mVideoView != null) {
			mVideoView.release();
			// A null view lets a late actionPost tell that the activity is gone.
			mVideoView = null;
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Replays url. A YouTube link goes to the embedded player; otherwise the current position
		// is saved, playback is stopped and url is set as the new path, and onPrepared later seeks
		// back to the saved position.
		mProgressBar.setVisibility(View.VISIBLE);

		if (url.startsWith("https://www.youtube.com/watch?v=")) {
			youTubeView.setVisibility(View.VISIBLE);
			flPlayerRoot.setVisibility(View.GONE);
			/**
			 * Get id from url
			 */
			youTubeVideoId = url.replace("https://www.youtube.com/watch?v=", "");
			/**
			 * Setup handle youtube
			 */
			youTubeView.initialize(Config.getDeveloperKey(), this);

		} else {
			mProgressBar.setVisibility(View.VISIBLE);
			youTubeView.setVisibility(View.GONE);
			flPlayerRoot.setVisibility(View.VISIBLE);
			currentPosition = mVideoView.getCurrentPosition();
			mVideoView.stopPlayback();
			mVideoView.setVideoPath(url);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.video_view: {
			showMediaControl();
		}
			break;
		}
		// Returns true for every view, so the touch is always consumed.
		return true;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.media_pause: {
			// While playing, a press with the footer hidden only reveals the controls, and pausing
			// needs the footer visible. When not playing, a press resumes playback and restarts
			// the ticker.
			if (mVideoView.isPlaying()) {
				if (mViewFooter.getVisibility() == View.VISIBLE) {
					mVideoView.pause();
					mMediaPause.setImageResource(R.drawable.vod_btn_play);
				} else {
					showMediaControl();
				}
			} else {
				mVideoView.start();
				mMediaPause.setImageResource(R.drawable.vod_btn_pause);
				mSeekHandler.sendEmptyMessage(0);
			}
		}
			break;

		case R.id.media_backward: {
			// Seeks are ignored until the player is in a playback state.
			if (mVideoView.isInPlaybackState()) {
				seekPosition = mVideoView.getCurrentPosition();
				// Positions under 30 s are not clamped to 0, so the seek stays in place. Example:
				// 50,000 ms becomes 20,000 ms, while 20,000 ms stays 20,000 ms.
				if (seekPosition >= THIRTY_SECONDS_MILLIS) {
					seekPosition -= THIRTY_SECONDS_MILLIS;
				}
				mVideoView.seekTo(seekPosition);
			}
		}
			break;

		case R.id.media_forward: {
			if (mVideoView.isInPlaybackState()) {
				seekPosition = mVideoView.getCurrentPosition();
				// Moves ahead only if at least 30 s remain. For example, in a 100,000 ms video,
				// 60,000 ms becomes 90,000 ms, but 80,000 ms stays put.
				if (seekPosition <= mVideoView.getDuration() - THIRTY_SECONDS_MILLIS) {
					seekPosition += THIRTY_SECONDS_MILLIS;
				}
				mVideoView.seekTo(seekPosition);
			}
		}
			break;

		}
	}

	public boolean isFullScreenMode() {
		// Reports only whether the control footer is hidden, not the window full-screen flag set
		// on rotation.
		return mViewFooter.getVisibility() != View.VISIBLE;
	}

	private YouTubePlayer player;
	private YouTubePlayerView youTubeView;
	private String youTubeVideoId;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// Until onPrepared marks the stream loaded, every key is consumed and only back does
		// anything.
		if (!isStreamLoaded) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				onBackPressed();
				return true;
			}

			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
			if (mVideoView.isPlaying()) {
				mVideoView.pause();
				mMediaPause.setImageResource(R.drawable.vod_btn_play);
			}
		}

		if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
			if (mVideoView.isInPlaybackState()) {
				mVideoView.start();
				mMediaPause.setImageResource(R.drawable.vod_btn_pause);
			}
		}

		/** Hot key: Play/Pause */
		if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
			if (mVideoView.isInPlaybackState()) {
				if (mVideoView.isPlaying()) {
					Logger.d("CONCRETE", "PAUSE");
					if (mViewFooter.getVisibility() == View.VISIBLE) {
						mVideoView.pause();
						mMediaPause.setImageResource(R.drawable.vod_btn_play);
					} else {
						showMediaControl();
					}
				} else {
					Logger.d("CONCRETE", "PLAY");
					mVideoView.start();
					mMediaPause.setImageResource(R.drawable.vod_btn_pause);
					mSeekHandler.sendEmptyMessage(0);
				}
			}
		}
		if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
			if (mVideoView.isInPlaybackState()) {
				// Puts the bar at 999 of 1000 and the player one millisecond before the end.
				mSeekBar.setProgress(mSeekBar.getMax() - 1);
				mVideoView.seekTo(mVideoView.getDuration() - 1);
			}
		}

		// With the footer hidden, the left and right arrows change media volume instead of moving
		// focus. Flag 1 is AudioManager.FLAG_SHOW_UI, so the system volume panel appears.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isFullScreenMode()) {
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 1);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && isFullScreenMode()) {
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 1);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}

		/** Any key other than seek and volume keys shows the media controls. */
		if (keyCode != KeyEvent.KEYCODE_MEDIA_FAST_FORWARD && keyCode != KeyEvent.KEYCODE_MEDIA_NEXT
				&& keyCode != KeyEvent.KEYCODE_MEDIA_REWIND && keyCode != KeyEvent.KEYCODE_MEDIA_PREVIOUS
				&& keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP
				&& keyCode != KeyEvent.KEYCODE_VOLUME_MUTE) {
			showMediaControl();
			return super.onKeyUp(keyCode, event);
		}

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Key presses are consumed while no stream has been prepared.
		if (!isStreamLoaded) {
			return true;
		}

		/** Seek forward or backward by 30 seconds. */
		if ((keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT)
				&& mVideoView.isInPlaybackState()) {
			// Handled on key down, so a held key seeks again with each repeat, under the same 30 s
			// rule as the buttons; onKeyUp leaves these keys out.
			seekPosition = mVideoView.getCurrentPosition();
			if (seekPosition <= mVideoView.getDuration() - THIRTY_SECONDS_MILLIS) {
				seekPosition += THIRTY_SECONDS_MILLIS;
			}
			mVideoView.seekTo(seekPosition);
		}

		if ((keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS)
				&& mVideoView.isInPlaybackState()) {
			seekPosition = mVideoView.getCurrentPosition();
			if (seekPosition >= THIRTY_SECONDS_MILLIS) {
				seekPosition -= THIRTY_SECONDS_MILLIS;
			}
			mVideoView.seekTo(seekPosition);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected YouTubePlayer.Provider getYouTubePlayerProvider() {
		// Returns the same view that initUI stores in youTubeView.
		return (YouTubePlayerView) findViewById(R.id.youtube_view);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		// A restored player keeps its earlier state, so the listeners and the cue are set only on
		// a fresh initialization.
		if (!wasRestored) {

			this.player = player;
			/*
			 * Now that this variable youtube player has been initialized, you
			 * can add an event listener to be notified when the player's state
			 * changes. This listener will be called whenever the player's state
			 * changes, including changes to the video being played.
			 */
			player.setFullscreen(true);
			// cueVideo loads without playing; this listener lets onLoaded start playback once the
			// cue finishes.
			player.setPlayerStateChangeListener(this);
			player.setPlaybackEventListener(this);
			/*
			 * You can use this player instance to load a video.
			 */
			player.cueVideo(youTubeVideoId);

		}

	}

	@Override
	public void onAdStarted() {

	}

	@Override
	public void onBuffering(boolean isBuffering) {

	}

	@Override
	public void onError(YouTubePlayer.ErrorReason reason) {

	}

	/**
	 * Second half of the cue-then-play sequence begun in onInitializationSuccess; player is null
	 * until that method runs with wasRestored false.
	 */
	@Override
	public void onLoaded(String videoId) {
		/*
		 * Once the video is loaded, you can tell the player to play the video
		 */
		if (player != null)
			player.play();

	}

	@Override
	public void onLoading() {

	}

	@Override
	public void onPaused() {

	}

	@Override
	public void onPlaying() {

	}

	@Override
	public void onSeekTo(int newPositionMillis) {

	}

	@Override
	public void onStopped() {

	}

	@Override
	public void onVideoEnded() {

	}

	@Override
	public void onVideoStarted() {

	}

	@Override
	public void actionPost(RestClientTask task, Object result) {
		// A link that arrives after onDestroy has no video view left to play in.
		if (mVideoView == null)
			return;
		mProgressBar.setVisibility(View.GONE);
		youTubeView.setVisibility(View.GONE);

		flPlayerRoot.setVisibility(View.VISIBLE);
		// Saves the position so onPrepared can resume there once the new source is ready.
		currentPosition = mVideoView.getCurrentPosition();

		// The result is cast to String; a null link leaves the player untouched, with the spinner
		// already hidden.
		openStream((String) result);

	}

	@Override
	public void actionPre(RestClientTask task) {
		/*
		 * Show loading
		 */
		mProgressBar.setVisibility(View.VISIBLE);
	}

	private void openStream(String url) {
		if (url != null) {
			// Locks key handling until onPrepared fires for the new source.
			isStreamLoaded = false;
			freezeTime = false;

			Logger.e("CONCRETE", "URL STREAM=" + url);

			mVideoView.setVideoURI(Uri.parse(url));

			// These callbacks route prepare, error, completion and buffering events from the new
			// source back to this activity.
			mVideoView.setOnPrepareCallback(this);
			mVideoView.setOnErrorCallback(this);
			mVideoView.setOnCompleteCallback(this);
			mVideoView.setOnBufferCallback(this);
			// Replaces the touch listener set in initControl; returning false lets the touch also
			// reach the view's own handling.
			mVideoView.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View view, MotionEvent event) {
					showMediaControl();
					return false;
				}
			});
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

}
