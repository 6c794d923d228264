/*
 * Reads the channel id, name, index and full list from the "extra" bundle, then runs a
 * GetLinkStreamingTask for that id. The task's pre and post callbacks come back to this activity,
 * which shows a spinner and then gives the returned link to the video view. Channel keys work out
 * a new index over the list and start another task. Only one link task is kept, and starting a new
 * one cancels the old one first.
 */
package com.gardavio.vinland;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardavio.model.LiveModel;
import com.gardavio.rest.RestClientTask;
import com.gardavio.rest.task.GetLinkStreamingTask;
import com.gardavio.widget.BetterVideoView;
import com.veldenia.media.R;

import java.util.List;

/**
 * Live player: fetches the stream link of the channel it was opened on and plays it. Channel up
 * and down move through the channel list that came with it.
 */
public class ExoPlayerLiveTVActivity extends Activity implements RestClientTask.OnPreExecuteDelegate,
		RestClientTask.OnPostExecuteDelegate {

	private BetterVideoView mVideoView;
	private TextView txtChanelName;
	private ProgressBar mProgressBar;
	/**
	 * The request in flight, if any. It is replaced on every channel change.
	 */
	private GetLinkStreamingTask linkTask;

	private List<LiveModel> mListChanel;
	private int chanelIndex;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_player);
		mVideoView = (BetterVideoView) findViewById(R.id.video_view);
		txtChanelName = (TextView) findViewById(R.id.chanel_name);
		mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);

		// The bundle the live grid puts into its intent. list_chanel comes back as a Serializable
		// list of LiveModel, hence the unchecked cast.
		Bundle extra = getIntent().getBundleExtra("extra");
		mListChanel = (List<LiveModel>) extra.getSerializable("list_chanel");
		chanelIndex = extra.getInt("chanel_index");
		// The first channel plays from its own extras, not from the list, so chanelIndex matters
		// only once a channel key is pressed.
		playChanel(extra.getInt("id"), extra.getString("name"));
	}

	private void playChanel(int id, String name) {
		txtChanelName.setText(name);
		if (linkTask != null) {
			linkTask.cancelTask(true);
		}
		linkTask = new GetLinkStreamingTask(this, id);
		linkTask.setOnPreExecuteDelegate(this);
		linkTask.setOnPostExecuteDelegate(this);
		linkTask.execute();
	}

	/**
	 * Moves to the neighbouring channel of the list, going round at either end.
	 */
	private void switchChanel(int step) {
		if (mListChanel == null || mListChanel.isEmpty()) {
			return;
		}
		// Adding the size before the modulo keeps the index from going negative on the way down.
		// With 5 channels, index 0 and step -1 give (0 - 1 + 5) % 5 = 4, and index 4 with step 1
		// gives 0.
		chanelIndex = (chanelIndex + step + mListChanel.size()) % mListChanel.size();
		LiveModel chanel = mListChanel.get(chanelIndex);
		playChanel(chanel.getId(), chanel.getName());
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// D-pad up and down act as channel keys too. Returning true tells the framework the key
		// was handled, so it does nothing else with it.
		if (keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			switchChanel(1);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			switchChanel(-1);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void actionPre(RestClientTask task) {
		mProgressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void actionPost(RestClientTask task, Object result) {
		mProgressBar.setVisibility(View.GONE);
		// The task result is the stream link, which is "" when the server gave none.
		String link = (String) result;
		if (link.isEmpty()) {
			// The server gave no link for this channel: nothing to play.
			mVideoView.stopPlayback();
			return;
		}
		mVideoView.setVideoURI(Uri.parse(link));
		mVideoView.start();
	}

	@Override
	protected void onDestroy() {
		// Stops the player before the activity goes, so playback does not outlive the screen.
		mVideoView.release();
		super.onDestroy();
	}
}
