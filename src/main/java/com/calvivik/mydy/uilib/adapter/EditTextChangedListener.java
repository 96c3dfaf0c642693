/*
 * Watches an edit field and, after each change, shows a short toast with a fixed message whenever
 * the text is longer than 30 characters. It never trims or blocks the input.
 */
package com.calvivik.mydy.uilib.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.util.ExceptUtils;
import com.calvivik.mydy.util.ToastUtils;

public class EditTextChangedListener implements TextWatcher {
    private final Context context;

    private final int MAX_LENGTH = 30;

    private final String MAX_SIZE_STR = "超过最大可输入字符数";

    public EditTextChangedListener(Context context) {
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ExceptUtils.runWithExceptionCatch(() -> {
            KLog.e("######：" + s.toString());

            // Length counts chars, so 31 characters trigger the toast, and each later edit above
            // 30 shows it again.
            if (s.toString().length() > MAX_LENGTH) {
                ToastUtils.showShort(context, MAX_SIZE_STR);
            }
        });
    }
}
