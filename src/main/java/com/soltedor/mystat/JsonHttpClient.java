/*
 * Writes a debug-level logcat line under the fixed tag "mystat".
 */
package com.soltedor.mystat;

import android.util.Log;

/**
 * HTTP side of the statistics library; here only its log line, which StatDbHelper writes when it
 * creates its table.
 */
public class JsonHttpClient {

    public static void log(String msg) {
        Log.d("mystat", msg);
    }
}
