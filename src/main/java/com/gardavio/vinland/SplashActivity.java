/*
 * Shows the splash layout and, one second after each onStart, checks connectivity. Offline, an
 * alert finishes the activity when dismissed. Online, a CheckActiveTask sends the device id, and
 * its Boolean result either shows an alert that finishes the activity or opens HomeManager and
 * finishes. Leaving the screen within that second cancels the check.
 */
package com.gardavio.vinland;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gardavio.connect.Connectivity;
import com.gardavio.rest.RestClientTask;
import com.gardavio.rest.task.CheckActiveTask;
import com.gardavio.tab.manager.HomeManager;
import com.gardavio.util.AccountConfig;
import com.gardavio.util.DialogUtility;
import com.veldenia.media.R;

public class SplashActivity extends Activity {

	Handler responseHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A fresh handler is built on each start, because onStop discards the previous one.
		responseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (Connectivity.isConnected(SplashActivity.this)) {
					CheckActiveTask task = new CheckActiveTask(SplashActivity.this, AccountConfig.getInstance()
							.getDeviceId());
					task.setOnPreExecuteDelegate(new RestClientTask.OnPreExecuteDelegate() {

						@Override
						public void actionPre(RestClientTask task) {
						}
					});
					task.setOnPostExecuteDelegate(new RestClientTask.OnPostExecuteDelegate() {
						@Override
						public void actionPost(RestClientTask task, Object result) {
							// A true result leads to the refusal alert. A null result would throw
							// when unboxed.
							boolean isActiveFailed = (Boolean) result;
							if (isActiveFailed) {
								DialogUtility.alert(SplashActivity.this, "Ứng dụng không khả dụng trên thiết bị này",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(DialogInterface dialog, int which) {
												finish();
											}
										});
							} else {
								Intent intent = new Intent(SplashActivity.this, HomeManager.class);
								startActivity(intent);
								finish();
							}
						}
					});
					task.execute();
				} else {
					DialogUtility.alert(SplashActivity.this, getString(R.string.network_fail),
							new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
				}
			}
		};

		// The check starts only after one second, so the splash stays up at least that long.
		responseHandler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	protected void onStop() {
		// The pending check is dropped here; onStart schedules it again.
		responseHandler.removeMessages(0);
		responseHandler = null;
		super.onStop();
	}
}
