/*
 * Formats a playback time as clock text, using Locale.US so the digits stay ASCII in any device
 * language.
 */
package com.gardavio.util;

import java.util.Locale;

public class Format {
	/**
	 * A time in milliseconds as m:ss, or h:mm:ss from one hour on. A negative time reads as 0.
	 */
	public static String duration(int millis) {
		// Example: 3725000 ms is 3725 s, which is 1 h 2 min 5 s and gives "1:02:05". 65000 ms
		// gives "1:05".
		int seconds = Math.max(millis, 0) / 1000;
		int hours = seconds / 3600;
		int minutes = seconds / 60 % 60;
		if (hours > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
		}
		return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
	}
}
