/*
 * Static logging helpers that write to Android's log under one fixed tag. Each helper drops its
 * message unless the shared DEBUG_MODEL flag is true. The two-argument forms put a caller-supplied
 * label before the indicator, and the network helpers join their parts with SP.
 */
package com.calvivik.mydy.tool.log;

import android.util.Log;

public class TSHLog {
    /**
     * Public and mutable, so setting it to false at runtime silences every helper here from the
     * next call on.
     */
    public static boolean DEBUG_MODEL = true;
    private static final String TAG = "TSH_MY_DY";
    public static String indicator = " --> ";
    private static final String SP = "  **  ";

    /***
     * 打印带描述,INFO级别
     */
    public static void i(String methodMsg, String msg) {
        if (DEBUG_MODEL)
            Log.i(TAG, methodMsg + indicator + msg);
    }

    /***
     * 打印一般信息,INFO级别
     */
    public static void i(String msg) {
        if (DEBUG_MODEL)
            Log.i(TAG, indicator + msg);
    }

    /***
     * 打印带描述,ERROR级别
     */
    public static void e(String methodMsg, String msg) {
        if (DEBUG_MODEL)
            Log.e(TAG, methodMsg + indicator + msg);
    }


    /***
     * 打印一般信息,ERROR级别
     */
    public static void e(String msg) {
        if (DEBUG_MODEL)
            Log.e(TAG, indicator + msg);
    }

    /**
     * 打印网络请求成功的日志
     */
    public static void net_success(String url, String param, String result) {
        if (DEBUG_MODEL) {
            Log.e(TAG, indicator + "HTTP_SUCCESS" + SP + url + SP + param + SP + result);
        }
    }

    /**
     * 打印网络请求失败的日志
     */
    public static void net_fail(String url) {
        if (DEBUG_MODEL) {
            Log.e(TAG, indicator + "HTTP_FAIL" + SP + url + SP + "网络异常");
        }
    }
}
