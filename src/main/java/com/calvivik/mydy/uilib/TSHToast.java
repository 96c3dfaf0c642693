/*
 * Shows a short-duration toast with the given text in one call.
 */
package com.calvivik.mydy.uilib;

import android.content.Context;
import android.widget.Toast;

public class TSHToast {
    public static void t(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
