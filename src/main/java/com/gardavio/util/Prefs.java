/*
 * Static helpers that read and write typed values in the app's default SharedPreferences. Each put
 * opens its own editor and calls commit(), which writes synchronously on the calling thread; its
 * success result is ignored. Each get supplies a fixed default when the key is missing.
 */
package com.gardavio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {
    public static String ACCOUNT_NAME = "ACCOUNT_NAME";

    public static SharedPreferences get(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static boolean getFirstTime(Context ctx) {
        // Defaults to true, so a fresh install counts as a first run until "is_firstime" is stored
        // as false.
        return get(ctx).getBoolean("is_firstime", true);
    }
    
    public static String getToken(Context ctx) {
        // The token lives under the Config.TOKEN key and reads as "" when absent.
        return get(ctx).getString(Config.TOKEN, "");
    }
    
    public static void saveToken(Context ctx, String token) {
        SharedPreferences.Editor editor = get(ctx).edit();
        editor.putString(Config.TOKEN, token);
        editor.commit();
    }

    public static void putLongValue(Context ctx, String key, long n) {
        SharedPreferences.Editor editor = get(ctx).edit();
        editor.putLong(key, n);
        editor.commit();
    }

    public static long getLongValue(Context ctx, String key) {
        // 0 comes back both for a missing key and for a stored zero.
        return get(ctx).getLong(key, 0L);
    }
    
    public static void putIntValue(Context ctx, String key, int n) {
        SharedPreferences.Editor editor = get(ctx).edit();
        editor.putInt(key, n);
        editor.commit();
    }

    public static int getIntValue(Context ctx, String key) {
        // -1 marks a missing int, so a stored -1 cannot be told apart from no value.
        return get(ctx).getInt(key, -1);
    }
    
    public static void putStringValue(Context ctx, String key, String s) {
        SharedPreferences.Editor editor = get(ctx).edit();
        editor.putString(key, s);
        editor.commit();
    }

    public static String getStringValue(Context ctx, String key) {
        return get(ctx).getString(key, "");
    }

    public static String getStringValue(Context ctx, String key, String defaultValue) {
        return get(ctx).getString(key, defaultValue);
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed for putBoolean.
     */
    public static void putBooleanValue(Context ctx, String key, Boolean b) {
        SharedPreferences.Editor editor = get(ctx).edit();
        editor.putBoolean(key, b);
        editor.commit();
    }

    public static boolean getBooleanValue(Context ctx, String key) {
        return get(ctx).getBoolean(key, false);
    }

    public static void putFloatValue(Context ctx, String key, float f) {
        SharedPreferences.Editor editor = get(ctx).edit();
        editor.putFloat(key, f);
        editor.commit();
    }

    public static float getFloatValue(Context ctx, String key) {
        return get(ctx).getFloat(key, 0f);
    }

}
