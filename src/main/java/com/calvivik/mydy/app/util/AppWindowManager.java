/*
 * Static helpers that change an activity's or a dialog's window flags and system UI visibility.
 * fullWindow replaces the decor view's visibility flags outright. For that reason the two combined
 * helpers call it first and only then set the status bar icon bit; in the other order the icon
 * setting would be wiped.
 */
package com.calvivik.mydy.app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar and window set-up of the pages: content drawn under a transparent status bar
 * (fullWindow), no status bar at all (fullScreen), and dark or light status bar icons.
 */
public class AppWindowManager {

    /**
     * 沉浸式：状态栏透明，内容延伸到状态栏下面
     */
    public static void fullWindow(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and adding the bar-background flag is what lets the
        // setStatusBarColor call below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This assigns the flags rather than ORing them in, so any light status bar bit set
        // earlier is dropped here.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 全屏：隐藏状态栏
     */
    public static void fullScreen(Activity activity) {
        // Passing the same value as flag and mask turns full screen on and leaves every other
        // window flag as it was.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 沉浸式，状态栏文字为浅色（用于深色背景）
     */
    public static void fullWindowWithDarkStatusBar(Activity activity) {
        fullWindow(activity);
        setAndroidNativeLightStatusBar(activity, false);
    }

    /**
     * 沉浸式，状态栏文字为深色（用于浅色背景）
     */
    public static void fullWindowWithLightStatusBar(Activity activity) {
        fullWindow(activity);
        setAndroidNativeLightStatusBar(activity, true);
    }

    /**
     * dark 为 true 时状态栏图标和文字为深色，false 时为浅色
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // Starts from the current flags and flips only the light status bar bit, so the layout
        // bits that fullWindow set stay in place.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * 弹窗铺满屏幕，背景透明
     */
    public static void setDialogFullWindow(Window window) {
        // Zero padding and a MATCH_PARENT layout let the dialog content fill the whole window, and
        // the transparent background leaves no visible frame around it.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
