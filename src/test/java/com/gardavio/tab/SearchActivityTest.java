/*
 * Tests SearchActivity by clicking on-screen VirtualKeyboard keys, found by their labels, and by
 * advancing the main looper past the search delay. A query of three or more characters is sent
 * about one and a half seconds after typing. It then fills the results grid, or shows the
 * no-result text when nothing matches, while two characters search nothing. Tapping a result
 * starts PlayerActivity, and the edit keys and the focus highlight are checked on their own.
 */
package com.gardavio.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.gardavio.ServerTest;
import com.gardavio.model.VODModel;
import com.gardavio.tab.activity.SearchActivity;
import com.gardavio.vinland.PlayerActivity;
import com.gardavio.widget.VirtualKeyboard;
import com.veldenia.media.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends ServerTest {
	private static final int[] ROWS = { R.id.keyboard_row_1, R.id.keyboard_row_2, R.id.keyboard_row_3,
			R.id.keyboard_row_4, R.id.keyboard_row_5, R.id.keyboard_row_6 };

	private SearchActivity search;
	private VirtualKeyboard keyboard;
	private GridView results;
	private TextView noResult;

	@Before
	public void openSearch() {
		search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		keyboard = search.findViewById(R.id.keyboard);
		results = search.findViewById(R.id.listView);
		noResult = search.findViewById(R.id.result);
	}

	/**
	 * Scans the rows in ROWS order and returns the first child whose text equals the label. Every
	 * row child is cast to TextView, and a label that is on no key fails the test.
	 */
	private TextView key(String label) {
		for (int row : ROWS) {
			ViewGroup keys = keyboard.findViewById(row);
			for (int i = 0; i < keys.getChildCount(); i++) {
				TextView key = (TextView) keys.getChildAt(i);
				if (key.getText().toString().equals(label)) {
					return key;
				}
			}
		}
		throw new AssertionError("no key " + label);
	}

	/**
	 * One key click per character, so the text may only use characters that are key labels, such
	 * as capital letters.
	 */
	private void type(String text) {
		for (char c : text.toCharArray()) {
			key(String.valueOf(c)).performClick();
		}
	}

	@Test
	public void typedQueryListsMatchesAfterDelayAndTapOpensPlayer() throws Exception {
		type("MAT");
		assertEquals("MAT", keyboard.getInputContent());
		// 1400 ms after the last key nothing is listed yet. Another 100 ms, 1500 in all, sends the
		// search, and waitUntil then waits for the reply.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertEquals(0, results.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		waitUntil(() -> results.getAdapter().getCount() > 0);

		// Two items, because the server matches names with case and accents removed: "Mắt Biếc"
		// and "Lật Mặt" both contain "mat".
		assertEquals(2, results.getAdapter().getCount());
		assertEquals("Mắt Biếc", ((VODModel) results.getAdapter().getItem(0)).getName());
		assertEquals("Lật Mặt", ((VODModel) results.getAdapter().getItem(1)).getName());
		assertEquals(View.INVISIBLE, noResult.getVisibility());

		results.performItemClick(null, 1, 1);
		Intent intent = shadowOf(search).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
		// Position 1 is "Lật Mặt", so its id and its own link are what the player receives.
		assertEquals(107, intent.getBundleExtra("extra").getInt("id"));
		assertEquals("http://localhost:18089/vod/lat-mat", intent.getBundleExtra("extra").getString("url"));
	}

	@Test
	public void queryWithoutMatchShowsNoResultText() throws Exception {
		type("XYZ");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitUntil(() -> noResult.getVisibility() == View.VISIBLE);
		assertEquals("Không có kết quả phù hợp", noResult.getText().toString());
	}

	@Test
	public void twoCharactersSearchNothing() throws Exception {
		type("MA");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// The real sleep gives any reply from off the looper time to arrive before the looper is
		// drained, so the empty grid shows that no search was made.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, results.getAdapter().getCount());
		assertEquals(View.INVISIBLE, noResult.getVisibility());
	}

	@Test
	public void editKeysAndFocusHighlight() {
		type("A1");
		keyboard.findViewById(R.id.keyboard_space).performClick();
		assertEquals("A1 ", keyboard.getInputContent());
		// Each delete removes one character: "A1 " becomes "A1", then "A".
		keyboard.findViewById(R.id.keyboard_delete).performClick();
		keyboard.findViewById(R.id.keyboard_delete).performClick();
		assertEquals("A", keyboard.getInputContent());
		keyboard.findViewById(R.id.keyboard_clear).performClick();
		assertEquals("", keyboard.getInputContent());
		assertEquals(View.GONE, keyboard.findViewById(R.id.keyboard_ok).getVisibility());

		TextView letter = key("Q");
		keyboard.onFocusChange(letter, true);
		assertEquals(R.drawable.vod_round_rectangle_orange, shadowOf(letter.getBackground()).getCreatedFromResId());
	}
}
