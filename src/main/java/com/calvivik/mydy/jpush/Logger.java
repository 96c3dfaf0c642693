/*
 * Static wrappers that forward a tag and message to the matching android.util.Log level, but only
 * while LOG_ENABLE is true.
 */
package com.calvivik.mydy.jpush;

import android.util.Log;

public class Logger {
    /**
     * A compile-time constant. Setting it to false silences every method in this class at once
     * without touching the call sites.
     */
    private final static boolean LOG_ENABLE = true;

    public static void i(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.i(TAG, msg);
        }
    }

    public static void v(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String TAG, String msg) {
        if (LOG_ENABLE) {
            Log.e(TAG, msg);
        }
    }}
