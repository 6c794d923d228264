/*
 * Runs the live grid and the player against the test server, which lists five channels. tapChanel
 * builds the player's intent the way a real tap does, so the player tests get real extras.
 * playerOf reads the played address and state through Robolectric's VideoView shadow.
 */
package com.gardavio.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.gardavio.ServerTest;
import com.gardavio.tab.activity.LiveActivity;
import com.gardavio.vinland.ExoPlayerLiveTVActivity;
import com.veldenia.media.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class LiveTvTest extends ServerTest {

	/**
	 * Opens the live grid, waits for the channels and taps the one at position.
	 */
	private Intent tapChanel(int position) throws InterruptedException {
		LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
		GridView grid = live.findViewById(R.id.gvNewLive);
		// Waits for the channel request to fill the adapter before clicking, since a tap on an
		// empty grid would start nothing.
		waitUntil(() -> grid.getAdapter().getCount() > 0);
		grid.performItemClick(null, position, position);
		// Returns, and consumes, the intent that the grid click started.
		return shadowOf(live).getNextStartedActivity();
	}

	private static ShadowVideoView playerOf(ExoPlayerLiveTVActivity player) {
		// The cast selects the shadowOf overload for VideoView, whose shadow records the URI and
		// the play state.
		return shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view));
	}

	@Test
	public void gridListsChanelsAndTapOpensPlayerWithExtras() throws Exception {
		LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
		GridView grid = live.findViewById(R.id.gvNewLive);
		// Five child views means every channel is laid out, not just held in the adapter.
		waitUntil(() -> grid.getChildCount() == 5);

		assertEquals(View.GONE, live.findViewById(R.id.progress_bar).getVisibility());
		assertEquals("VTV1", ((TextView) grid.getChildAt(0)).getText());
		assertEquals("Thuần Việt", ((TextView) grid.getChildAt(4)).getText());

		// Position 2 is the third channel, HTV7 with id 3. Its extras also carry the whole list
		// and the index used for channel switching.
		grid.performItemClick(null, 2, 2);
		Intent intent = shadowOf(live).getNextStartedActivity();
		assertEquals(ExoPlayerLiveTVActivity.class.getName(), intent.getComponent().getClassName());
		Bundle extra = intent.getBundleExtra("extra");
		assertEquals(3, extra.getInt("id"));
		assertEquals("HTV7", extra.getString("name"));
		assertEquals("http://localhost:18089/live/htv7", extra.getString("url"));
		assertEquals(2, extra.getInt("chanel_index"));
		assertEquals(5, ((List<?>) extra.getSerializable("list_chanel")).size());
	}

	@Test
	public void playerPlaysChanelLinkAndChanelUpSwitches() throws Exception {
		ExoPlayerLiveTVActivity player = Robolectric.buildActivity(ExoPlayerLiveTVActivity.class, tapChanel(2))
				.setup().get();
		// The URI is set only after the link reply has reached actionPost, so this waits for the
		// request.
		waitUntil(() -> playerOf(player).getVideoURIString() != null);
		// The played address comes from the link reply, not from the url extra: it adds the stream
		// path and a token.
		assertEquals("http://localhost:18089/live/htv7/index.m3u8?token=t3", playerOf(player).getVideoURIString());
		assertEquals(ShadowVideoView.START, playerOf(player).getCurrentVideoState());
		assertEquals("HTV7", ((TextView) player.findViewById(R.id.chanel_name)).getText());

		// Channel up from index 2 moves to index 3, VTC1, whose reply carries a new token.
		player.onKeyUp(KeyEvent.KEYCODE_CHANNEL_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CHANNEL_UP));
		waitUntil(() -> playerOf(player).getVideoURIString().contains("vtc1"));
		assertEquals("http://localhost:18089/live/vtc1/index.m3u8?token=t4", playerOf(player).getVideoURIString());
		assertEquals("VTC1", ((TextView) player.findViewById(R.id.chanel_name)).getText());

		// Two presses down from index 3 reach index 1, VTV3. Only the last link is awaited,
		// because each press cancels the previous request.
		player.onKeyUp(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
		player.onKeyUp(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
		waitUntil(() -> playerOf(player).getVideoURIString().contains("vtv3"));
		assertEquals("VTV3", ((TextView) player.findViewById(R.id.chanel_name)).getText());
	}

	@Test
	public void unknownChanelPlaysNothing() throws Exception {
		Intent intent = tapChanel(0);
		// Id 999 is not among the server's channels, while the rest of the extras stay real.
		intent.getBundleExtra("extra").putInt("id", 999);
		ExoPlayerLiveTVActivity player = Robolectric.buildActivity(ExoPlayerLiveTVActivity.class, intent).setup().get();
		// The spinner being gone shows that actionPost has run, so the null check after it is not
		// made too early.
		waitUntil(() -> player.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
		assertNull(playerOf(player).getVideoURIString());
	}
}
