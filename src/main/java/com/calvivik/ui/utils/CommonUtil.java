/*
 * Small helpers: spendTime runs a callback synchronously and logs its duration in milliseconds
 * through KLog, and sleep blocks the calling thread with SystemClock.sleep.
 */
package com.calvivik.ui.utils;

import android.os.SystemClock;

public class CommonUtil {
    /**
    * 运行耗时
    * */
    public static void spendTime(String tag, CallBack callBack) {
        long startTime = System.currentTimeMillis();
        // A null callback is skipped but the timing is still logged.
        if (callBack != null)
            callBack.callback("");
        long endTime = System.currentTimeMillis();
        KLog.e(tag + "###spendTime", (endTime - startTime) + "ms");
    }

    public static void sleep(int millis) {
        SystemClock.sleep(millis);
    }

    public interface CallBack {
        void callback(String TAG);
    }
}
