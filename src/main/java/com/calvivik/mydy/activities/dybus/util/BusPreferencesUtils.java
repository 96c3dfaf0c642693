/*
 * Static readers over the app's default shared preferences: each call fetches that store and
 * returns the value under the key, or the given default when the key is absent.
 */
package com.calvivik.mydy.activities.dybus.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the bus module's values (token, direction...) from the default shared preferences.
 */
public class BusPreferencesUtils {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }
}
