/*
 * Runs a movie search as the user types on an on-screen keyboard, waiting for a pause in typing
 * before it queries. Each text change posts a delayed message tagged with the hash of the text.
 * When that message fires, the handler searches only if the keyboard still holds matching text of
 * at least three characters. onSearchStart cancels any unfinished search and starts a new one
 * whose results replace the grid's contents, and a message appears when nothing matches. Pausing
 * the screen cancels a running search.
 */
package com.gardavio.tab.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardavio.adapter.MovieListAdapter;
import com.gardavio.model.VODModel;
import com.gardavio.rest.RestClientTask;
import com.gardavio.rest.task.SearchTask;
import com.gardavio.vinland.PlayerActivity;
import com.gardavio.widget.VirtualKeyboard;
import com.veldenia.media.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements AdapterView.OnItemClickListener, RestClientTask.OnPreExecuteDelegate,
		RestClientTask.OnPostExecuteDelegate, VirtualKeyboard.OnKeyboardListener {
	private SearchTask searchTask;
	/**
	 * These are the bounds of the typing delay. Each character after the first takes
	 * INPUT_DELAYED_INTERVAL off MAX_INPUT_DELAYED, and the delay never drops below
	 * MIN_INPUT_DELAYED.
	 */
	private static final long MAX_INPUT_DELAYED = 2500L;
	private static final long MIN_INPUT_DELAYED = 1000L;
	private static final long INPUT_DELAYED_INTERVAL = 500L;

	private VirtualKeyboard mKeyboardView;
	private GridView mListView;
	private MovieListAdapter mMovieAdapter;
	private FrameLayout mListContainer;
	private Handler inputHandler;
	private ImageView ivBlurImage;
	private TextView txtSearchResult;
	private ProgressBar mProgressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_search);
		initUI();
		initControl();
	}

	public void initUI() {
		mKeyboardView = (VirtualKeyboard) findViewById(R.id.keyboard);
		mListView = (GridView) findViewById(R.id.listView);
		mListContainer = (FrameLayout) findViewById(R.id.fl_parent_listview);
		txtSearchResult = (TextView) findViewById(R.id.result);
		mProgressBar = (ProgressBar) findViewById(R.id.progressbar);

	}

	public void initControl() {
		mKeyboardView.setOnKeyboardListener(this);
		mKeyboardView.setDoneButtonVisible(false);
		txtSearchResult.setVisibility(View.INVISIBLE);
		mMovieAdapter = new MovieListAdapter(this, new ArrayList<VODModel>());
		mListView.setAdapter(mMovieAdapter);
		mListView.setOnItemClickListener(this);

		// Searches only if the input has not changed since the message was posted
		inputHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String inputContent = mKeyboardView.getInputContent();
				// Comparing hashes filters out messages from earlier keystrokes. Typing "abc" then
				// "abcd" posts two messages, and when the "abc" one fires the current text is
				// already "abcd", so only the later message triggers a search.
				if (inputContent.hashCode() == msg.what
						&& inputContent.length() >= 3) {

					onSearchStart(inputContent);

				} else if (inputContent.length() < 3) {
				}
			}
		};
	}

	public void onSearchStart(String keyword) {
		// A search still running for an older keyword is cancelled, so its results never land.
		if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
			searchTask.cancelTask(true);
		}
		searchTask = new SearchTask(this, keyword);
		// Replace mode makes actionPost swap out the grid's contents instead of appending to the
		// previous keyword's results.
		searchTask.setNeedReplace(true);
		searchTask.setOnPostExecuteDelegate(this);
		searchTask.setOnPreExecuteDelegate(this);
		searchTask.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// The item is read from the adapter because the search results are kept only there, not in
		// a list on this activity.
		VODModel movie = (VODModel) adapter.getItemAtPosition(position);
		Intent intent = new Intent(this, PlayerActivity.class);
		Bundle extra = new Bundle();
		extra.putInt("id", movie.getId());
		extra.putString("url", movie.getLink());
		intent.putExtra("extra", extra);
		this.startActivity(intent);
	}

	@Override
	public void onInputDone() {
	}

	@Override
	public void onTextChanged(String input) {
		Message msg = new Message();
		msg.what = input.hashCode();
		msg.obj = input;
		// Worked values: length 1 gives 2500 ms, length 3 gives 1500, and length 4 gives 1000.
		// Length 5 computes 500, which is raised to 1000. An empty string gives 2500 + 500 = 3000.
		long delay = MAX_INPUT_DELAYED - (input.length() - 1)
				* INPUT_DELAYED_INTERVAL;
		delay = delay < MIN_INPUT_DELAYED ? MIN_INPUT_DELAYED : delay;
		if (inputHandler != null) {
			inputHandler.sendMessageDelayed(msg, delay);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (searchTask != null
				&& searchTask.getStatus() != AsyncTask.Status.FINISHED) {
			searchTask.cancelTask(true);
		}
	}

	@Override
	public void actionPost(RestClientTask task, Object result) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mProgressBar.setVisibility(View.GONE);
			}
		});

		List<VODModel> listMovies = (List<VODModel>) result;
		if (task instanceof SearchTask) {

			if (task.isNeedReplace()) {

				mMovieAdapter.replaceAll(listMovies);
			} else {

				mMovieAdapter.addAll(listMovies);
			}
			// The check reads the adapter's list after the update, so it reflects the new results.
			// An empty list shows the fixed no-results text, and a non-empty one hides it again.
			if (mMovieAdapter.mMovies.size() == 0) {
				txtSearchResult.setText("Không có kết quả phù hợp");
				txtSearchResult.setVisibility(View.VISIBLE);
			} else {
				txtSearchResult.setVisibility(View.INVISIBLE);
			}

		}
	}

	@Override
	public void actionPre(RestClientTask task) {
		mProgressBar.setVisibility(View.VISIBLE);

	}

}
