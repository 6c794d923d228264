/*
 * A lazily made singleton that hands out a new RestClient on every call, each bound to one of
 * three address strings from resources. Fresh clients matter because a RestClient keeps every
 * parameter it was ever given.
 */
package com.gardavio.rest;

import android.content.Context;

import com.veldenia.media.R;

/**
 * Makes a new client for each request, on the main, VOD or search address of the app's settings.
 */
public class RestClientFactory {
	private static RestClientFactory mInstance;

	public static RestClientFactory getInstance() {
		if (mInstance == null) {
			mInstance = new RestClientFactory();
		}
		return mInstance;
	}

	public RestClient getRestClient(Context ctx) {
		return new RestClient(ctx.getString(R.string.server_url));
	}

	public RestClient getRestClientVOD(Context ctx) {
		return new RestClient(ctx.getString(R.string.server_vod_url));
	}

	public RestClient getRestClientSearch(Context ctx) {
		return new RestClient(ctx.getString(R.string.server_search_url));
	}
}
