/*
 * Displays VOD items one name per row, with bulk updates: addAll appends items and notifies the
 * view, and replaceAll empties the list first. The list passed to the constructor is the one
 * edited (also public as mMovies), so the caller's own reference sees every change.
 */
package com.gardavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.model.VODModel;

import java.util.List;

/**
 * Shows each VOD item of the given list by its name.
 */
public class MovieListAdapter extends BaseAdapter {
	private final Context mContext;
	public final List<VODModel> mMovies;

	public MovieListAdapter(Context context, List<VODModel> movies) {
		mContext = context;
		mMovies = movies;
	}

	/**
	 * Clears in place and then appends, so the view gets a single notification, from addAll, that
	 * already holds the new contents.
	 */
	public void replaceAll(List<VODModel> movies) {
		mMovies.clear();
		addAll(movies);
	}

	public void addAll(List<VODModel> movies) {
		mMovies.addAll(movies);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mMovies.size();
	}

	@Override
	public Object getItem(int position) {
		return mMovies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
		view.setText(mMovies.get(position).getName());
		return view;
	}
}
