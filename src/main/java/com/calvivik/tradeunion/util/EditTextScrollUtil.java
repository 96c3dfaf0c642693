/*
 * Tells whether an EditText's text overflows its padded text area and can scroll vertically.
 */
package com.calvivik.tradeunion.util;

import android.widget.EditText;

/**
 * @description : 调用该工具方法可以根据对应EditText的实际可滑动状态对应处理MotionEvent消息的拦截／消费等
 */
public class EditTextScrollUtil {

    public static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() -
                (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // A layout height of 500 in a 300-high view with 20+20 padding gives a range of 240, so
        // scrollY 0 returns true.
        return !(scrollRange == 0) && (scrollY > 0 || scrollY < scrollRange - 1);
    }


}
