/*
 * Checks that AboutActivity is declared in the manifest, by resolving an explicit intent to it,
 * and that a full Robolectric setup shows its window. It needs no server, so it does not extend
 * ServerTest.
 */
package com.gardavio.tab;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.gardavio.tab.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void isDeclaredAndOpens() {
		Context context = RuntimeEnvironment.getApplication();
		assertNotNull(context.getPackageManager().resolveActivity(new Intent(context, AboutActivity.class), 0));
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertTrue(about.getWindow().getDecorView().isShown());
	}
}
