/*
 * Forwards messages to android.util.Log at error, warning, debug or info level, but only while
 * DEBUG is true. Each level takes an explicit tag, or a class whose simple name becomes the tag,
 * or no tag, in which case TAG is used.
 */
package com.gardavio.util;

import android.util.Log;

public class Logger {
    /**
     * Setting this false silences every method here; the messages are dropped, not kept.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "CONCRETE";

    public static void e(String tag, String log) {
        if (DEBUG)
            Log.e(tag, log);
    }
    public static void w(String tag, String log) {
        if (DEBUG)
            Log.w(tag, log);
    }

    /**
     * A null class throws NullPointerException here while DEBUG is true.
     */
    public static <T> void e(Class<T> masterClass, String log) {
        if (DEBUG)
            Log.e(masterClass.getSimpleName(), log);
    }

    public static void e(String log) {
        if (DEBUG)
            Log.e(TAG, log);
    }

    public static void d(String tag, String log) {
        if (DEBUG)
            Log.d(tag, log);
    }

    public static <T> void d(Class<T> masterClass, String log) {
        if (DEBUG)
            Log.d(masterClass.getSimpleName(), log);
    }

    public static <T> void w(Class<T> masterClass, String log) {
        if (DEBUG)
            Log.w(masterClass.getSimpleName(), log);
    }
    
    public static void d(String log) {
        if (DEBUG)
            Log.d(TAG, log);
    }

    public static void i(String tag, String log) {
        if (DEBUG)
            Log.i(tag, log);
    }

    public static <T> void i(Class<T> masterClass, String log) {
        if (DEBUG)
            Log.i(masterClass.getSimpleName(), log);
    }
    
    public static void i(String log) {
        if (DEBUG)
            Log.i(TAG, log);
    }
}
