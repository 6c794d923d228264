/*
 * Ties the HTTP client to MassiveTask: getResult passes the client's last reply to the subclass's
 * parseObject. The two delegate setters adapt MassiveTask's callbacks so that listeners receive
 * the RestClientTask itself. needReplace is only a flag carried along for listeners to read.
 */
package com.gardavio.rest;

import android.content.Context;

import com.gardavio.rest.task.MassiveTask;

import org.json.JSONObject;

/**
 * A task that posts through its RestClient in doExecute and parses the reply with parseObject;
 * the parsed reply reaches the post-execute delegate.
 */
public abstract class RestClientTask extends MassiveTask {

	public static interface OnPreExecuteDelegate {
		public void actionPre(RestClientTask task);
	}

	public static interface OnPostExecuteDelegate {
		public void actionPost(RestClientTask task, Object result);
	}

	protected RestClient restClient;
	private boolean needReplace;

	public RestClientTask(Context ctx, RestClient restClient) {
		super(ctx);
		this.restClient = restClient;
	}

	/**
	 * Gets null when the post failed, because getResponse is null then, so implementations must
	 * accept a null reply.
	 */
	public abstract Object parseObject(JSONObject json_object);

	@Override
	protected Object getResult() {
		return parseObject(restClient.getResponse());
	}

	public void setOnPreExecuteDelegate(final OnPreExecuteDelegate delegate) {
		// The wrapper passes this RestClientTask on instead of the MassiveTask base type, so
		// delegates need no cast.
		setOnPreExecute(new OnPreExecute() {
			@Override
			public void actionPre(MassiveTask task) {
				delegate.actionPre(RestClientTask.this);
			}
		});
	}

	public void setOnPostExecuteDelegate(final OnPostExecuteDelegate delegate) {
		setOnPostExecute(new OnPostExecute() {
			@Override
			public void actionPost(MassiveTask task, Object obj) {
				delegate.actionPost(RestClientTask.this, obj);
			}
		});
	}

	public boolean isNeedReplace() {
		return needReplace;
	}

	public void setNeedReplace(boolean needReplace) {
		this.needReplace = needReplace;
	}

	/**
	 * The live player calls this to drop an unfinished link request before it starts another.
	 */
	public void cancelTask(boolean mayInterruptIfRunning) {
		cancel(mayInterruptIfRunning);
	}
}
