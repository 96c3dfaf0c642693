/*
 * Both methods edit the window's decor view flags by ORing in or clearing their own bits, so flags
 * set elsewhere survive and the two can be called in either order. fullWindow also makes the
 * status bar colour transparent, so content drawn under it shows through.
 */
package com.calvivik.ui.component.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: lay the content out under a transparent status bar, and pick dark or light
 * status bar icons.
 */
public class StatusBar {

    public static void fullWindow(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status is cleared and the window draws the system bar backgrounds, which the
        // setStatusBarColor call below needs to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // These layout flags let content extend under the status bar; top views must leave room
        // for it themselves.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * dark = true gives dark icons (for a light background), false light icons.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clears only the light-status bit, keeping the other visibility flags as they were.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
