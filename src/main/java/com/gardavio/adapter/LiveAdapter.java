/*
 * Backs a list or grid with live channels, one plain text row per channel showing its name, and
 * uses the position as the item id. It keeps the list it was given rather than a copy.
 */
package com.gardavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardavio.model.LiveModel;

import java.util.List;

/**
 * Shows each channel of the given list by its name.
 */
public class LiveAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<LiveModel> mChanels;

	public LiveAdapter(Context context, List<LiveModel> chanels) {
		mContext = context;
		mChanels = chanels;
	}

	@Override
	public int getCount() {
		return mChanels.size();
	}

	@Override
	public Object getItem(int position) {
		return mChanels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. Otherwise Android's one-line list item layout is
		// inflated, and its root is a TextView, which is what makes the cast hold.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false));
		view.setText(mChanels.get(position).getName());
		return view;
	}
}
