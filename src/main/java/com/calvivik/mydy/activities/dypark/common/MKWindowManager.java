/*
 * Makes an activity draw edge to edge: the window leaves translucent-status mode, draws its own
 * bar background, lets content lay out beneath the bar with stable insets, and paints the bar
 * transparent so that content shows through.
 */
package com.calvivik.mydy.activities.dypark.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window layout for full-window pages.
 */
public class MKWindowManager {

    /**
     * Lays the page out under a transparent status bar.
     */
    public static void fullWindow(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
