/*
 * Drives the home tab screen with the test server running. The screen must be fullscreen, have
 * three tabs with fixed titles and open on the middle one, whose group is a LiveManager showing
 * LiveActivity. The test then checks pushing and popping a child screen in that group, and the
 * search key.
 */
package com.gardavio.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TabWidget;
import android.widget.TextView;

import com.gardavio.ServerTest;
import com.gardavio.tab.activity.AboutActivity;
import com.gardavio.tab.activity.LiveActivity;
import com.gardavio.tab.activity.SearchActivity;
import com.gardavio.tab.manager.HomeManager;
import com.gardavio.tab.manager.LiveManager;
import com.gardavio.tab.manager.SearchManager;
import com.veldenia.media.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeManagerTest extends ServerTest {

	@Test
	public void opensOnLiveWithThreeTabsAndSearchKeyGoesToSearch() throws Exception {
		HomeManager home = Robolectric.buildActivity(HomeManager.class).setup().get();

		// The fullscreen flag is tested as a single bit, because other window flags may be set as
		// well.
		assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		TabWidget tabs = home.getTabHost().getTabWidget();
		assertEquals(3, tabs.getTabCount());
		// Each title is read from the textView inside the tab's custom indicator, in tab order.
		assertEquals("PHIM", ((TextView) tabs.getChildTabViewAt(0).findViewById(R.id.textView)).getText());
		assertEquals("TRUYỀN HÌNH", ((TextView) tabs.getChildTabViewAt(1).findViewById(R.id.textView)).getText());
		assertEquals("TÌM KIẾM", ((TextView) tabs.getChildTabViewAt(2).findViewById(R.id.textView)).getText());

		// Index 1 is the live tab, so the app opens on live and not on the first tab.
		assertEquals(1, home.getTabHost().getCurrentTab());
		ActivityGroup live = (ActivityGroup) home.getCurrentActivity();
		assertTrue(live instanceof LiveManager);
		assertTrue(live.getCurrentActivity() instanceof LiveActivity);

		((LiveManager) live).startChildActivity("about", new Intent(live, AboutActivity.class));
		((LiveManager) live).startChildActivity("about", new Intent(live, AboutActivity.class));
		((LiveManager) live).pop();
		// Starting the same id twice and popping once must return to LiveActivity. That holds only
		// if the second start added no new stack entry.
		assertTrue(live.getCurrentActivity() instanceof LiveActivity);

		// The search key, sent straight to onKeyUp, switches to tab 2, whose group opens on
		// SearchActivity.
		home.onKeyUp(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SEARCH));
		assertEquals(2, home.getTabHost().getCurrentTab());
		ActivityGroup search = (ActivityGroup) home.getCurrentActivity();
		assertTrue(search instanceof SearchManager);
		assertTrue(search.getCurrentActivity() instanceof SearchActivity);
	}
}
