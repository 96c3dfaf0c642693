/*
 * Window helpers for status-bar text colour and soft-keyboard behaviour, exposed as statics for
 * Java callers.
 */
package com.calvivik.tradeunion.request.util

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * desc:状态栏与软键盘设置
 */
object UiUtils {
    /**
     * Dark status-bar text (for light pages) when dark is true, light text otherwise.
     */
    @JvmStatic
    fun setStatusFontColor(activity: Activity?, dark: Boolean) {
        // A null activity, window or decor view makes this a no-op.
        val decor = activity?.window?.decorView ?: return
        val flags = decor.systemUiVisibility
        // Only the light-status-bar bit is set or cleared; all other visibility flags are kept.
        // The platform honours this flag from API 23.
        decor.systemUiVisibility = if (dark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    /**
     * Whether the soft keyboard opens with the screen, and whether the layout resizes (rather
     * than pans) when it shows.
     */
    @JvmStatic
    fun setKeyboardEnable(activity: Activity, showOnStart: Boolean, resize: Boolean) {
        val state = if (showOnStart) WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        else WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        val adjust = if (resize) WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        // The state and adjust values sit in separate bit fields of the soft input mode, so or-ing
        // sets both. For example, false, false gives STATE_HIDDEN | ADJUST_PAN.
        activity.window.setSoftInputMode(state or adjust)
    }
}
