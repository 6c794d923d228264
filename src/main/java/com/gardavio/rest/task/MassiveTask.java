/*
 * An AsyncTask base that runs doExecute on a background thread, then getResult, and hands that
 * result to an optional listener on the main thread. onPreExecute calls the pre listener before
 * the background work starts, so both listeners must be set before execute is called. Subclasses
 * supply doExecute and getResult, and the held context can be replaced through setContext.
 */
package com.gardavio.rest.task;

import android.content.Context;
import android.os.AsyncTask;

public abstract class MassiveTask extends AsyncTask<Void, Integer, Object> {

	protected Context mContext;
	
	private OnPostExecute mPostExecuteDelegate = null;
	private OnPreExecute mOnPreExecuteDelegate;
	
	
	/**
	 * Delegation interface Will received a Object as execute result
	 * 
	 */
	public static interface OnPostExecute {
		public void actionPost(MassiveTask task, Object obj);
	}
	
	public static interface OnPreExecute {
		public void actionPre(MassiveTask task);
	}

	public MassiveTask(Context ctx) {
		this.mContext = ctx;
	}
	
	public Context getContext() {
		return mContext;
	}
	public void setContext(Context ctx) {
		this.mContext = ctx; 
	}
	
	@Override
	protected Object doInBackground(Void... params) {
		this.doExecute();
		// getResult runs after doExecute on the same background thread, so it can read whatever
		// doExecute stored.
		return getResult();
	}

	protected abstract Object getResult();

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (mPostExecuteDelegate != null) {
			mPostExecuteDelegate.actionPost(this, result);
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mOnPreExecuteDelegate != null) {
			mOnPreExecuteDelegate.actionPre(this);
		}
	}
	
	/**
	 * Execute things in background thread
	 */
	protected abstract void doExecute();

	public void setOnPostExecute(OnPostExecute delegate) {
		this.mPostExecuteDelegate = delegate;
	}
	
	public void setOnPreExecute(OnPreExecute delegate) {
		this.mOnPreExecuteDelegate = delegate;
	}
}
