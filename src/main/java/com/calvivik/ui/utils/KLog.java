/*
 * Sends one value or several to logcat at error or warning level. The varargs forms go through
 * join, which turns any number of objects into one line.
 */
package com.calvivik.ui.utils;

import android.util.Log;

/**
 * Log helper: e and w write to logcat, either under the default tag with one message or under a
 * given tag with its messages joined by spaces.
 */
public class KLog {

    private static final String TAG = "KLog";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... msgs) {
        Log.e(tag, join(msgs));
    }

    public static void w(Object msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String tag, Object... msgs) {
        Log.w(tag, join(msgs));
    }

    /**
     * Each element goes through StringBuilder.append(Object), so null prints as "null". A space is
     * added only when text already exists, so ("a", 3) gives "a 3", and an empty array gives "".
     */
    private static String join(Object... msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(msg);
        }
        return sb.toString();
    }
}
