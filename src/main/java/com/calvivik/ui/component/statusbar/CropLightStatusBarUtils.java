/*
 * Passes straight through to StatusBar; dark true asks for dark icons, false for light ones.
 */
package com.calvivik.ui.component.statusbar;

import android.app.Activity;

/**
 * Light status bar (dark icons) switch; the platform flag serves every device this app runs on.
 */
public class CropLightStatusBarUtils {

    public static void setLightStatusBar(Activity activity, boolean dark) {
        StatusBar.setAndroidNativeLightStatusBar(activity, dark);
    }
}
