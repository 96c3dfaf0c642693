/*
 * onCreate prepares the window first and then calls onSetLayoutId and initView. Subclasses can
 * therefore find their views only in initView, after setContentView.
 */
package com.calvivik.ui.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.calvivik.ui.R;

/**
 * Dialog template of the ui module: subclasses give the layout and set up its views; the window
 * is made full width and placed at the bottom before the content is set.
 */
public abstract class DialogTemplate extends Dialog {

    public DialogTemplate(Context context) {
        // Without an explicit theme, the dialog uses ebt_dialog_full.
        super(context, R.style.ebt_dialog_full);
    }

    public DialogTemplate(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setWindowAnimations(R.style.ebt_dialog_animation);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the full screen width in pixels from the display metrics; height follows the
        // content.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        // Writing the attributes back with setAttributes makes the bottom gravity and the size
        // take effect.
        window.setAttributes(params);
        setContentView(onSetLayoutId());
        initView();
    }

    public abstract int onSetLayoutId();

    public abstract void initView();
}
