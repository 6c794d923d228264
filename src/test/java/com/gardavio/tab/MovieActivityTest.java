/*
 * Checks MovieActivity's paged movie grid under Robolectric against the local test server. The
 * first page of 15 is loaded right after create. The second page is only expected once start,
 * resume and visible let the grid lay out and show its last item, so the asserts must keep that
 * order. A tap on an item must then start PlayerActivity with that item's id and link in a Bundle.
 */
package com.gardavio.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.gardavio.ServerTest;
import com.gardavio.model.VODModel;
import com.gardavio.tab.activity.MovieActivity;
import com.gardavio.vinland.PlayerActivity;
import com.veldenia.media.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest extends ServerTest {

	/**
	 * Adapter items are VODModel objects; an item of any other type fails the cast.
	 */
	private static String nameAt(ListAdapter adapter, int position) {
		return ((VODModel) adapter.getItem(position)).getName();
	}

	@Test
	public void showsFirstPageThenAppendsSecondWhenLastItemIsShown() throws Exception {
		ActivityController<MovieActivity> controller = Robolectric.buildActivity(MovieActivity.class).create();
		MovieActivity movies = controller.get();
		GridView grid = movies.findViewById(R.id.gvVOD);
		waitUntil(() -> grid.getAdapter().getCount() > 0);
		assertEquals(15, grid.getAdapter().getCount());
		assertEquals("Mắt Biếc", nameAt(grid.getAdapter(), 0));
		assertEquals("Cô Ba Sài Gòn", nameAt(grid.getAdapter(), 14));

		// The grid lays out and shows its last item once the activity is visible.
		controller.start().resume().visible();
		// Page two held 5 items, giving 20 in all, and they are appended after the first 15 rather
		// than replacing them.
		waitUntil(() -> grid.getAdapter().getCount() > 15);
		assertEquals(20, grid.getAdapter().getCount());
		assertEquals("Thưa Mẹ Con Đi", nameAt(grid.getAdapter(), 15));
		assertEquals("Tháng Năm Rực Rỡ", nameAt(grid.getAdapter(), 19));

		grid.performItemClick(null, 3, 3);
		Intent intent = shadowOf(movies).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(104, intent.getBundleExtra("extra").getInt("id"));
		assertEquals("https://www.youtube.com/watch?v=TiecTrang01", intent.getBundleExtra("extra").getString("url"));
	}
}
