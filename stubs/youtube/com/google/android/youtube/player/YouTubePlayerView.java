/*
 * Stand-in for the YouTube Android Player API (no package registry serves it). It renders no
 * video: initialising reports success to the listener with a player that reports loading, then
 * loaded, for a cued video, and playing when told to play; the view shows the id it plays.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		// Calls back at once, before initialize returns, whereas the library's view calls back
		// later, after connecting to its service.
		listener.onInitializationSuccess(this, new Player(), false);
	}

	private class Player implements YouTubePlayer {
		private PlayerStateChangeListener stateListener;
		private PlaybackEventListener playbackListener;
		private String videoId;

		/**
		 * Does nothing here, unlike the library's player, which switches fullscreen.
		 */
		@Override
		public void setFullscreen(boolean fullscreen) {
		}

		@Override
		public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
			stateListener = listener;
		}

		@Override
		public void setPlaybackEventListener(PlaybackEventListener listener) {
			playbackListener = listener;
		}

		@Override
		public void cueVideo(String videoId) {
			this.videoId = videoId;
			if (stateListener != null) {
				stateListener.onLoading();
				stateListener.onLoaded(videoId);
			}
		}

		@Override
		public void play() {
			setText(videoId);
			if (playbackListener != null) {
				playbackListener.onPlaying();
			}
		}
	}
}
