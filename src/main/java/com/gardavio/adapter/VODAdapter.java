/*
 * Makes the movies grid load more as it scrolls: drawing the last row calls MovieActivity.initVOD,
 * at most once for each list size.
 */
package com.gardavio.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.gardavio.model.VODModel;
import com.gardavio.tab.activity.MovieActivity;

import java.util.List;

/**
 * The movies grid's adapter: once the grid shows the last item of a new page, it asks the
 * activity for the next page.
 */
public class VODAdapter extends MovieListAdapter {
	private final MovieActivity mActivity;
	/**
	 * The count at the last request. Example: with 20 items, drawing row 19 sets this to 20 and
	 * calls initVOD once. Redrawing row 19 does nothing until the count grows, say to 40.
	 */
	private int mRequestedAtCount;

	public VODAdapter(MovieActivity activity, List<VODModel> movies) {
		super(activity, movies);
		mActivity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == getCount() - 1 && getCount() != mRequestedAtCount) {
			mRequestedAtCount = getCount();
			mActivity.initVOD();
		}
		return super.getView(position, convertView, parent);
	}
}
