/*
 * Static holder of one application context for the library's helpers.
 */
package com.calvivik.lib.utils;

import android.content.Context;

/**
 * Holds the application context for the library's helpers; the application sets it at start.
 */
public class Utils {
    private static Context context;

    protected Utils() {
    }

    public static void init(Context context) {
        // Storing the application context, not the one given, keeps no activity alive through this
        // static field.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("call Utils.init(context) first");
        }
        return context;
    }
}
