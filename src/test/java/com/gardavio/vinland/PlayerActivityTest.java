/*
 * Tests PlayerActivity, which receives an item id and link in a Bundle named "extra". A VOD link
 * is resolved through the local server into a stream URI that is set on the video view. The
 * helpers then prepare that video by hand before the tests check the controls, the 30-second
 * seeks, the self-hiding footer, the seek bar loop and teardown. YouTube links go to
 * YouTubePlayerView instead, whose text shows the id being played.
 */
package com.gardavio.vinland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gardavio.ServerTest;
import com.gardavio.widget.BetterVideoView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.veldenia.media.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest extends ServerTest {

	/**
	 * Builds the same intent shape that the list activities send. It then runs setup, which is
	 * create, start, resume and visible.
	 */
	private static ActivityController<PlayerActivity> open(int id, String url) {
		Bundle extra = new Bundle();
		extra.putInt("id", id);
		extra.putString("url", url);
		Intent intent = new Intent().putExtra("extra", extra);
		return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
	}

	/**
	 * Opens the player on Mắt Biếc and lets its stream be resolved and prepared, two minutes long.
	 */
	private static PlayerActivity preparedPlayer() throws Exception {
		PlayerActivity player = open(101, "http://localhost:18089/vod/mat-biec").get();
		ShadowVideoView video = shadowOf((BetterVideoView) player.findViewById(R.id.video_view));
		// Polls until the activity has set a URI on the video view; the link is resolved through
		// the server first.
		waitUntil(() -> video.getVideoURIString() != null);
		String uri = video.getVideoURIString();
		// Registers a 120000 ms media file for that URI so that ShadowMediaPlayer can prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri), new ShadowMediaPlayer.MediaInfo(120000, 0));
		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.setDataSource(uri);
		mediaPlayer.prepare();
		video.setDuration(120000);
		// Hands the prepared player to the activity's own prepared listener, as the video view
		// would after a real prepare.
		video.getOnPreparedListener().onPrepared(mediaPlayer);
		// Robolectric's video view keeps its own playing state apart from the media player's.
		((BetterVideoView) player.findViewById(R.id.video_view)).start();
		return player;
	}

	private static int seekAfterClick(PlayerActivity player, int at, int button) {
		BetterVideoView video = player.findViewById(R.id.video_view);
		video.seekTo(at);
		player.findViewById(button).performClick();
		return video.getCurrentPosition();
	}

	@Test
	public void resolvesVodLinkAndPlaysIt() throws Exception {
		PlayerActivity player = preparedPlayer();
		BetterVideoView video = player.findViewById(R.id.video_view);

		// The server's stream_vod link arrives URL-encoded, and the activity ends up with it
		// decoded.
		assertEquals("http://localhost:18089/vod/mat-biec/index.m3u8", shadowOf(video).getVideoURIString());
		assertTrue(video.isInPlaybackState());
		assertEquals(View.GONE, player.findViewById(R.id.progress_bar).getVisibility());
		assertEquals(View.VISIBLE, player.findViewById(R.id.control_footer).getVisibility());
		assertEquals("2:00", ((TextView) player.findViewById(R.id.remain_time)).getText());
		ImageButton pause = player.findViewById(R.id.media_pause);
		assertEquals(R.drawable.vod_btn_pause, shadowOf(pause.getDrawable()).getCreatedFromResId());

		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
		assertFalse(video.isInPlaybackState());
	}

	@Test
	public void thirtySecondSeeksKeepWithinTheVideo() throws Exception {
		PlayerActivity player = preparedPlayer();
		// Each click moves 30000 ms. Backward, 50000 goes to 20000, but from 20000 the jump to
		// -10000 is not made and the position stays. Forward, 80000 goes to 110000, but from
		// 100000 the jump to 130000, past the 120000 ms end, is not made.
		assertEquals(20000, seekAfterClick(player, 50000, R.id.media_backward));
		assertEquals(20000, seekAfterClick(player, 20000, R.id.media_backward));
		assertEquals(110000, seekAfterClick(player, 80000, R.id.media_forward));
		assertEquals(100000, seekAfterClick(player, 100000, R.id.media_forward));
	}

	@Test
	public void pauseNeedsTwoPressesWhileFooterIsHidden() throws Exception {
		PlayerActivity player = preparedPlayer();
		BetterVideoView video = player.findViewById(R.id.video_view);
		View footer = player.findViewById(R.id.control_footer);

		// Ten idle seconds are enough for the footer to hide itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(View.GONE, footer.getVisibility());

		// With the footer hidden, the first press only shows the footer and playback goes on. The
		// second press pauses and swaps the icon to play.
		player.findViewById(R.id.media_pause).performClick();
		assertEquals(View.VISIBLE, footer.getVisibility());
		assertTrue(video.isPlaying());

		player.findViewById(R.id.media_pause).performClick();
		assertFalse(video.isPlaying());
		ImageButton pause = player.findViewById(R.id.media_pause);
		assertEquals(R.drawable.vod_btn_play, shadowOf(pause.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void seekLoopLeavesADraggedThumb() throws Exception {
		PlayerActivity player = preparedPlayer();
		SeekBar bar = player.findViewById(R.id.control_seekbar);
		// While the user drags, the player's periodic position updates must leave the thumb at 700
		// rather than moving it back.
		shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
		bar.setProgress(700);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(700, bar.getProgress());
	}

	@Test
	public void destroyEndsTheSeekLoopAndDropsALateLink() throws Exception {
		ActivityController<PlayerActivity> closed = open(101, "http://localhost:18089/vod/mat-biec");
		ShadowVideoView video = shadowOf((BetterVideoView) closed.get().findViewById(R.id.video_view));
		waitUntil(() -> video.getVideoURIString() != null);
		closed.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// A next task time of zero means nothing is left on the main looper, so no repeating seek
		// update outlives destroy.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

		// A link arriving after destroy must be ignored; the test fails only if this call throws.
		closed.get().actionPost(null, "http://localhost:18089/vod/mat-biec/index.m3u8");
	}

	@Test
	public void youTubeLinkIsCuedAndPlayedById() throws Exception {
		PlayerActivity player = open(104, "https://www.youtube.com/watch?v=TiecTrang01").get();
		TextView youTube = player.findViewById(R.id.youtube_view);
		assertEquals(View.VISIBLE, youTube.getVisibility());
		// The video id is taken from the v parameter, and the view shows the id once play is
		// called.
		assertEquals("TiecTrang01", youTube.getText().toString());
	}

	@Test
	public void failedYouTubeInitialisationIsToldAndOkInitialisesAgain() throws Exception {
		PlayerActivity player = open(104, "https://www.youtube.com/watch?v=TiecTrang01").get();
		YouTubePlayerView youTube = player.findViewById(R.id.youtube_view);
		// Cleared so that the id shown later proves the OK button started a new initialisation.
		youTube.setText("");

		player.onInitializationFailure(youTube, YouTubeInitializationResult.SERVICE_MISSING);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(alert).getMessage().toString().contains("SERVICE_MISSING"));
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("TiecTrang01", youTube.getText().toString());
	}
}
