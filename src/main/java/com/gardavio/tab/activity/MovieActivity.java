/*
 * Shows video-on-demand items in a grid, fetched a page at a time, and opens a player activity
 * with the tapped item's id and url. onCreate binds the views, attaches the adapter to the shared
 * item list, and requests the first page. Results arrive through actionPost, which appends them to
 * the list and advances the page counter that the next initVOD call sends.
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

import com.gardavio.adapter.VODAdapter;
import com.gardavio.model.VODModel;
import com.gardavio.rest.RestClientTask;
import com.gardavio.rest.task.GetVODTask;
import com.gardavio.vinland.PlayerActivity;
import com.veldenia.media.R;

import java.util.ArrayList;
import java.util.List;

public class MovieActivity extends Activity implements AdapterView.OnItemClickListener,
		RestClientTask.OnPreExecuteDelegate, RestClientTask.OnPostExecuteDelegate, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, View.OnClickListener,
		View.OnTouchListener {

	private GridView gvVOD;

	private List<VODModel> mListVOD = new ArrayList<VODModel>();

	/**
	 * Holds the page to request next. It starts at 1 and grows by one each time a page arrives, so
	 * a second initVOD call asks for page 2 with the same size of 15.
	 */
	private int pageNumber = 1;

	private int pageSize = 15;

	private VODAdapter mVODAdapter;

	private GetVODTask vodTask;

	private ProgressBar mProgressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_vod);
		initUI();
		initControl();
		initVOD();
	}

	private void initUI() {
		gvVOD = (GridView) findViewById(R.id.gvVOD);
		mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
	}

	private void initControl() {
		mVODAdapter = new VODAdapter(this, mListVOD);
		gvVOD.setAdapter(mVODAdapter);
		gvVOD.setOnItemClickListener(this);

	}

	public void initVOD() {

		// A fetch starts only when no task exists or the last one has finished, so calls made
		// while a page is loading are dropped and no page is requested twice at once.
		if (vodTask == null
				|| vodTask.getStatus() == AsyncTask.Status.FINISHED) {
			vodTask = new GetVODTask(this, pageNumber, pageSize);
			vodTask.setOnPreExecuteDelegate(this);
			vodTask.setOnPostExecuteDelegate(this);
			vodTask.execute();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, PlayerActivity.class);
		Bundle extra = new Bundle();
		extra.putInt("id", mListVOD.get(position).getId());
		extra.putString("url",mListVOD.get(position).getLink());
		intent.putExtra("extra", extra);
		startActivity(intent);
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
		if (task instanceof GetVODTask) {
			mProgressBar.setVisibility(View.GONE);
			// Results are appended rather than replaced, so the grid grows with each page.
			// pageNumber advances only when results are delivered here.
			mListVOD.addAll((List<VODModel>) result);
			mVODAdapter.notifyDataSetChanged();
			pageNumber++;

		}
	}

	@Override
	public void actionPre(RestClientTask task) {
		mProgressBar.setVisibility(View.VISIBLE);
	}

}
