/*
 * Shows or hides the soft keyboard through InputMethodManager; both methods do nothing unless the
 * view is an EditText.
 */
package com.calvivik.tradeunion.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calvivik.lib.utils.KLog;

/**
 * 软键盘工具
 */
public class SoftInputUtil {

    public static void show(Context context,View inputView){
        if(inputView instanceof EditText){
            KLog.e("展开小键盘");
            InputMethodManager imm=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputView,InputMethodManager.SHOW_FORCED);
        }
    }

    public static void hide(Context context, View inputView){
        if(inputView instanceof EditText){
            InputMethodManager imm=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the view's window token with no flags, so the keyboard is hidden for the window
            // that holds the field.
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }
}
