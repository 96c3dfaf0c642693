/*
 * Static helper that hides an activity's soft keyboard; the city screen calls it before returning
 * a city or jumping in the list.
 */
package com.calvivik.mydy.uilib.city.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoard {
    /**
     * 关闭软键盘（当前有焦点的输入框）
     */
    public static void closeSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide against, so the call does nothing.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
