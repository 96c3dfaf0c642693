/*
 * Gives implementers default helpers that hide, toggle, show or test the soft keyboard through the
 * InputMethodManager of the view's context. All but the visibility check return quietly on a null
 * view or a missing manager.
 */
package com.calvivik.tradeunion.request.action

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

interface KeyboardAction {

    /**
     * 隐藏软键盘
     */
    fun hideKeyboard(view: View?) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * 切换键盘显示与隐藏的状态
     */
    fun toggleSoftInput(view: View?) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        imm.toggleSoftInput(0, 0)
    }

    /**
     * 显示软键盘
     */
    fun showKeyboard(view: View?) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    /**
     * 键盘是否可见
     */
    fun isKeyboardVisibility(view: View): Boolean {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Visibility is inferred by trying to hide: hideSoftInputFromWindow returns true only when
        // a shown keyboard was hidden, so it is shown again to leave the screen as it was.
        return if (imm.hideSoftInputFromWindow(view.windowToken, 0)) {
            imm.showSoftInput(view, 0)
            true
        } else false
    }
}
