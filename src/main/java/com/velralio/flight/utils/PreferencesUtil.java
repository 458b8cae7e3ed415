/*
 * Every getter and setter opens the private preferences file named by PREFERENCES_NAME from the
 * given context and reads or writes one key. A getter returns the given default when the key is
 * absent. Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background, so a read right after a set sees the new value.
 */
package com.velralio.flight.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept by name in the module's shared preferences.
 */
public class PreferencesUtil {

    /**
     * Changing this name opens a different file, and values stored under the old name are then no
     * longer read.
     */
    private static final String PREFERENCES_NAME = "flight_preferences";

    private static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app's own user id.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that was stored with a different type throws ClassCastException instead of
     * returning the default.
     */
    public static boolean getBooleanByName(Context context, String name, boolean defaultValue) {
        return getPreferences(context).getBoolean(name, defaultValue);
    }

    public static void setBooleanByName(Context context, String name, boolean value) {
        // apply returns at once; the disk write happens later, and any failure of it is not
        // reported back to the caller.
        getPreferences(context).edit().putBoolean(name, value).apply();
    }

    public static int getIntByName(Context context, String name, int defaultValue) {
        return getPreferences(context).getInt(name, defaultValue);
    }

    public static void setIntByName(Context context, String name, int value) {
        getPreferences(context).edit().putInt(name, value).apply();
    }

    public static long getLongByName(Context context, String name, long defaultValue) {
        return getPreferences(context).getLong(name, defaultValue);
    }

    public static void setLongByName(Context context, String name, long value) {
        getPreferences(context).edit().putLong(name, value).apply();
    }

    public static String getStringByName(Context context, String name, String defaultValue) {
        return getPreferences(context).getString(name, defaultValue);
    }

    /** A null value removes the name. */
    public static void setStringByName(Context context, String name, String value) {
        getPreferences(context).edit().putString(name, value).apply();
    }
}
