/*
 * Makes short or long snackbars and tints their background by a type code; the snackbar is
 * returned unshown, so the caller must call show().
 */
package com.calvivik.mydy.util;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar 工具，type：1 提示（蓝） 2 确认（绿） 3 警告（橙） 4 错误（红）
 */
public class SnackbarUtil {
    public static final int Info = 1;
    public static final int Confirm = 2;
    public static final int Warning = 3;
    public static final int Alert = 4;

    public static Snackbar ShortSnackbar(View view, String message, int type) {
        return colored(Snackbar.make(view, message, Snackbar.LENGTH_SHORT), type);
    }

    public static Snackbar LongSnackbar(View view, String message, int type) {
        return colored(Snackbar.make(view, message, Snackbar.LENGTH_LONG), type);
    }

    /**
     * Any type other than 2, 3 or 4, including Info, zero or out-of-range values, gets the blue
     * info colour; for example, type 7 is blue.
     */
    private static Snackbar colored(Snackbar snackbar, int type) {
        int color;
        switch (type) {
            case Confirm:
                color = Color.parseColor("#4CAF50");
                break;
            case Warning:
                color = Color.parseColor("#FF9800");
                break;
            case Alert:
                color = Color.parseColor("#F44336");
                break;
            default:
                color = Color.parseColor("#2196F3");
                break;
        }
        // Only the background is tinted; text and action colours stay as the theme sets them.
        snackbar.getView().setBackgroundColor(color);
        return snackbar;
    }
}
