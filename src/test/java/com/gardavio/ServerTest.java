/*
 * The base for Robolectric tests that need the server. ContentServer listens on server_url before
 * each test and stops afterwards, and waitUntil pumps the main looper while the test polls.
 */
package com.gardavio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gardavio.stub.ContentServer;
import com.veldenia.media.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the stand-in content server on the app's address setting around each test.
 */
public abstract class ServerTest {
	private ContentServer server;

	@Before
	public void startServer() throws Exception {
		server = ContentServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Lets the main looper run, while background tasks work, until the condition holds.
	 */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// 1000 rounds of 10 ms give the 10 s limit. The looper is idled before each check, so
		// results that finished tasks posted have been delivered.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("condition not reached in 10 s");
	}
}
