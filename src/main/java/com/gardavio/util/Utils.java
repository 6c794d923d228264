/*
 * A lazy singleton that reads the screen width and height in pixels from the given context's
 * display metrics.
 */
package com.gardavio.util;

import android.content.Context;

public class Utils {
	private static Utils mInstance;

	public static Utils getInstance() {
		if (mInstance == null) {
			mInstance = new Utils();
		}
		return mInstance;
	}

	public int getWidthScreen(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	public int getHeightScreen(Context ctx) {
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}
}
