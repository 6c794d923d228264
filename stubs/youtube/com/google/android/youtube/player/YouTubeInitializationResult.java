/*
 * Stand-in for the YouTube Android Player API (no package registry serves it): why a player
 * could not be initialised.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
	/**
	 * Only three values and no error-dialog methods, unlike the library's enum.
	 */
	SERVICE_MISSING, DEVELOPER_KEY_INVALID, INTERNAL_ERROR
}
