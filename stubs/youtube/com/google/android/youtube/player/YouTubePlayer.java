/*
 * Stand-in for the YouTube Android Player API (no package registry serves it): the player and
 * its listener types, with only the members that the app calls.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

	interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
	}

	/**
	 * Three reasons only; the library's enum has more, such as EMBEDDING_DISABLED.
	 */
	enum ErrorReason {
		NETWORK_ERROR, NOT_PLAYABLE, UNKNOWN
	}

	interface PlayerStateChangeListener {
		void onLoading();

		void onLoaded(String videoId);

		void onAdStarted();

		void onVideoStarted();

		void onVideoEnded();

		void onError(ErrorReason reason);
	}

	interface PlaybackEventListener {
		void onPlaying();

		void onPaused();

		void onStopped();

		void onBuffering(boolean isBuffering);

		void onSeekTo(int newPositionMillis);
	}

	void setFullscreen(boolean fullscreen);

	void setPlayerStateChangeListener(PlayerStateChangeListener listener);

	void setPlaybackEventListener(PlaybackEventListener listener);

	void cueVideo(String videoId);

	void play();
}
