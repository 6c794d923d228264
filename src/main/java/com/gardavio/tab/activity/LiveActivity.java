/*
 * Loads the live channel list once at creation, shows it in a grid, and opens a player activity
 * when a channel is tapped. onCreate binds the views, attaches the adapter to the shared channel
 * list, then starts the fetch task with this activity as both its pre- and post-execute delegate.
 * The pre callback shows the progress bar. The post callback hides the bar and swaps the
 * downloaded channels into the list the adapter already holds, so the grid refreshes in place.
 */
package com.gardavio.tab.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.gardavio.adapter.LiveAdapter;
import com.gardavio.model.LiveModel;
import com.gardavio.rest.RestClientTask;
import com.gardavio.rest.task.GetLiveTask;
import com.gardavio.vinland.ExoPlayerLiveTVActivity;
import com.veldenia.media.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveActivity extends Activity implements
		AdapterView.OnItemClickListener, RestClientTask.OnPreExecuteDelegate,
		RestClientTask.OnPostExecuteDelegate, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, View.OnClickListener,
		View.OnTouchListener {

	private GridView gvNewLive;

	/**
	 * The adapter keeps a reference to this same list, so it is only cleared and refilled, never
	 * reassigned. The Serializable cast in onItemClick works because the list stays an ArrayList.
	 */
	private List<LiveModel> mListChanel = new ArrayList<LiveModel>();

	private LiveAdapter mLiveAdapter;

	private GetLiveTask liveTask;

	private ProgressBar mProgressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_live);
		// Order matters: initControl needs the grid found by initUI, and the result callback from
		// initLive needs the adapter created in initControl.
		initUI();
		initControl();
		initLive();
	}

	private void initUI() {
		gvNewLive = (GridView) findViewById(R.id.gvNewLive);
		mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
	}

	private void initControl() {

		mLiveAdapter = new LiveAdapter(this, mListChanel);
		gvNewLive.setAdapter(mLiveAdapter);
		gvNewLive.setOnItemClickListener(this);

	}

	private void initLive() {
		// A new task starts only when none exists or the previous one has finished, so a repeat
		// call while a fetch is running is ignored.
		if (liveTask == null
				|| liveTask.getStatus() == AsyncTask.Status.FINISHED) {
			liveTask = new GetLiveTask(this);
			liveTask.setOnPreExecuteDelegate(this);
			liveTask.setOnPostExecuteDelegate(this);
			liveTask.execute();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, ExoPlayerLiveTVActivity.class);
		Bundle extra = new Bundle();
		extra.putString("url", mListChanel.get(position).getLink());
		extra.putInt("id", mListChanel.get(position).getId());
		// The player receives the whole channel list and the tapped index, alongside the chosen
		// channel's url, id and name.
		extra.putSerializable("list_chanel", (Serializable) mListChanel);
		extra.putString("name", mListChanel.get(position).getName());
		extra.putInt("chanel_index", position);
		intent.putExtra("extra", extra);
		startActivity(intent);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {

	}

	@Override
	public void actionPost(RestClientTask task, Object result) {
		if (task instanceof GetLiveTask) {
			mProgressBar.setVisibility(View.GONE);
			// Clearing before adding means each fetch replaces the shown channels rather than
			// appending to them.
			mListChanel.clear();
			mListChanel.addAll((List<LiveModel>) result);
			mLiveAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void actionPre(RestClientTask task) {
		mProgressBar.setVisibility(View.VISIBLE);
	}

}
