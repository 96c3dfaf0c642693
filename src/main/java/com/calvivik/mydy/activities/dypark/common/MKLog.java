/*
 * Static helpers that write every message at error level under one tag, joining a title or action
 * to its text with an arrow separator. fail adds a fixed network-error text and no code.
 */
package com.calvivik.mydy.activities.dypark.common;

import android.util.Log;

/**
 * Logs the app's requests under one tag: plain messages, and the outcome (success with the
 * returned code and message, or failure) of a named request.
 */
public class MKLog {
    private static final String TAG = "MK_LOG";
    private static final String SP = " --> ";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String title, Object msg) {
        Log.e(TAG, title + SP + msg);
    }

    public static void success(String action, Object code, Object msg) {
        Log.e(TAG, action + SP + "SUCCESS code=" + code + " msg=" + msg);
    }

    public static void fail(String action) {
        Log.e(TAG, action + SP + "FAIL 网络异常");
    }
}
