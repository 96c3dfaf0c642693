/*
 * Base class for full-width dialogs that open from a chosen edge. onCreate calls init, which sets
 * up the window, then sets the layout from onSetLayoutId, then calls initView. Subclasses must
 * return a layout id and do their findViewById calls in initView, and they can change the
 * animation, gravity and cancel behaviour through the three overridable hooks.
 */
package com.calvivik.dialog.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.calvivik.dialog.R;

/***
 *@Content: dialog 模板
 */
public abstract class DialogTemplate extends Dialog {

    public DialogTemplate(Context context) {
        super(context, R.style.ebt_dialog_full);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * initView needs setContentView to have run first, or its findViewById calls find no views.
     */
    private void init() {
        // 初始化window
        initWindow();
        // 设置layout
        setContentView(onSetLayoutId());
        // View 初始化
        initView();
    }


    private void initWindow() {

        Window window = getWindow();
        window.setWindowAnimations(onSetStyleAnimation());
        WindowManager.LayoutParams params = window.getAttributes();
        // The width becomes the full screen width in pixels, for example 1080 on a 1080-pixel-wide
        // display, and the height wraps the content.
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // A hook that returns 0 falls back to Gravity.BOTTOM.
        int ajiusGravity = onSetGravity();
        if (ajiusGravity == 0)
            params.gravity = Gravity.BOTTOM;
        else
            params.gravity = ajiusGravity;
        // When the hook returns true the dialog is made non-cancelable. When it returns false
        // nothing is set, and Dialog's default cancelable state stays.
        if (onSetCancelAble())
            setCancelable(!onSetCancelAble());
    }

    public abstract int onSetLayoutId();

    public abstract void initView();

    public abstract void confirmCallBack();

    public abstract void cancelCallBack();


    public int onSetStyleAnimation() {
        return R.style.ebt_dialog_animation;
    }

    public boolean onSetCancelAble() {
        return false;
    }

    public int onSetGravity() {
        return Gravity.BOTTOM;
    }
}
