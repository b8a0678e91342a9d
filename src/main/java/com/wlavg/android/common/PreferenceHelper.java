/*
 * Reads and writes booleans in the default shared preferences of Application.getInstance(), so
 * both calls need Application.onCreate to have run first.
 */
package com.wlavg.android.common;

import android.preference.PreferenceManager;

import com.wlavg.android.Application;

public class PreferenceHelper {
    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(Application.getInstance()).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(Application.getInstance()).edit().putBoolean(key, value).apply();
    }
}
