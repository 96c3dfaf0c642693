/*
 * Error logging only: e(msg) uses the fixed tag KLog, and e(tag, values...) joins every value with
 * single spaces.
 */
package com.calvivik.lib.utils;

import android.util.Log;

/**
 * Error-level logging under a tag; extra arguments are joined into the message.
 */
public class KLog {
    private static final String DEFAULT_TAG = "KLog";

    protected KLog() {
    }

    public static void e(Object msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... objects) {
        StringBuilder sb = new StringBuilder();
        Throwable tr = null;
        for (Object o : objects) {
            if (o instanceof Throwable) {
                tr = (Throwable) o;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(o);
        }
        // The last Throwable among the values also goes to Log.e so its stack trace is printed;
        // ("T", "failed:", ex) logs "failed: " plus ex's text, then the trace.
        if (tr != null) {
            Log.e(tag, sb.toString(), tr);
        } else {
            Log.e(tag, sb.toString());
        }
    }
}
