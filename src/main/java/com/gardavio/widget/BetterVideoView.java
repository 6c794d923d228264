/*
 * Registers itself as VideoView's prepared and error listener, and tracks a playback flag in those
 * callbacks and in setVideoURI and stopPlayback. Calling setOnPreparedListener or
 * setOnErrorListener from outside would replace this object and stop the flag updating. Outside
 * listeners therefore go through setOnPrepareCallback and setOnErrorCallback, which run after the
 * flag has been updated.
 */
package com.gardavio.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells whether it is in a playback state: from prepared until it is stopped,
 * released, given a new video or fails.
 */
public class BetterVideoView extends VideoView implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
	private boolean inPlaybackState;
	private MediaPlayer.OnPreparedListener prepareCallback;
	private MediaPlayer.OnErrorListener errorCallback;

	public BetterVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPreparedListener(this);
		super.setOnErrorListener(this);
	}

	public boolean isInPlaybackState() {
		return inPlaybackState;
	}

	public void setOnPrepareCallback(MediaPlayer.OnPreparedListener callback) {
		prepareCallback = callback;
	}

	public void setOnErrorCallback(MediaPlayer.OnErrorListener callback) {
		errorCallback = callback;
	}

	public void setOnCompleteCallback(MediaPlayer.OnCompletionListener callback) {
		setOnCompletionListener(callback);
	}

	/**
	 * Buffering start and end reach the callback as info events.
	 */
	public void setOnBufferCallback(MediaPlayer.OnInfoListener callback) {
		setOnInfoListener(callback);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		inPlaybackState = true;
		if (prepareCallback != null) {
			prepareCallback.onPrepared(mp);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		inPlaybackState = false;
		// Returns false when no callback is set or when the callback declines. That tells
		// VideoView to go on with its own error handling, as the MediaPlayer error listener
		// contract defines.
		return errorCallback != null && errorCallback.onError(mp, what, extra);
	}

	@Override
	public void setVideoURI(Uri uri) {
		// Cleared before loading, so the flag stays false until the new source reports prepared.
		inPlaybackState = false;
		super.setVideoURI(uri);
	}

	@Override
	public void stopPlayback() {
		inPlaybackState = false;
		super.stopPlayback();
	}

	/**
	 * Stops playback and lets the media player go.
	 */
	public void release() {
		stopPlayback();
	}
}
