/*
 * Eager singleton whose reads open the spUtils preference file in private mode through the context
 * stored in Utils; until Utils.init has run, every read throws Utils' NullPointerException.
 */
package com.calvivik.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access on the library's default preference file.
 */
public final class SPUtils {
    private static final String SP_NAME = "spUtils";
    private static final SPUtils instance = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return instance;
    }

    /** Looked up on each call, so the values always belong to the running application. */
    private SharedPreferences sp() {
        return Utils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        // A missing key returns defaultValue.
        return sp().getString(key, defaultValue);
    }
}
