/*
 * Answers whether the device is online by asking the system ConnectivityManager for its active
 * network; this works with any Context.
 */
package com.gardavio.connect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connectivity {
	/**
	 * True when there is an active network and it is connected.
	 */
	public static boolean isConnected(Context ctx) {
		ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
