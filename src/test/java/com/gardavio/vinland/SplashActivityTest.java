/*
 * Tests SplashActivity's start-up checks against the local server: the device check, which fails
 * there, and the network check. Either failure shows an alert, and its OK button finishes the
 * activity.
 */
package com.gardavio.vinland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.gardavio.ServerTest;
import com.veldenia.media.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ServerTest {

	/**
	 * Advances the main looper one second, then polls with waitUntil until some dialog exists, and
	 * returns the latest one.
	 */
	private AlertDialog alertOneSecondAfterStart(SplashActivity activity) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void refusedDeviceCheckShowsAlertAndOkCloses() throws Exception {
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog alert = alertOneSecondAfterStart(activity);

		// The alert shows the app's own text, not the error message the server sent.
		assertEquals("Ứng dụng không khả dụng trên thiết bị này", shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// A refused device never moves on to another activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void noNetworkShowsNetworkFail() throws Exception {
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removing the network after setup still counts, so the network is checked only once the
		// one-second idle runs.
		shadowOf(manager).setActiveNetworkInfo(null);
		AlertDialog alert = alertOneSecondAfterStart(activity);

		assertEquals(activity.getString(R.string.network_fail), shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
