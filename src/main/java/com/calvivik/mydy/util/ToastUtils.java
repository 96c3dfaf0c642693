/*
 * Thin wrappers that build a platform Toast and show it at once, each call making a new Toast.
 */
package com.calvivik.mydy.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts with the app's usual lengths and positions.
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * 屏幕中间显示
     */
    public static void showAtCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // The gravity must be set before show so that it applies. Zero offsets keep the toast
        // exactly centred instead of in its default place near the bottom.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
