/*
 * Base for dialogs that sit at the bottom and span the full width. onCreate calls init, which sets
 * up the window, inflates the layout the subclass names, and then lets the subclass bind its
 * views. Subclasses may override the animation, gravity and cancel hooks. The confirm and cancel
 * callbacks are only declared here and are called from subclass code.
 */
package com.calvivik.mydy.uilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.calvivik.mydy.R;

public abstract class DialogTemplate extends Dialog {

    public DialogTemplate(Context context) {
        super(context, R.style.mk_dialog_bottom_full);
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

    @SuppressWarnings("all")
    private void init() {
        // The window is set up before setContentView and initView run, so subclass views are bound
        // into a window that is already sized.
        initWindow();
        setContentView(onSetLayoutId());
        initView();
    }


    private void initWindow() {
        Window dialogWindow=getWindow();
        dialogWindow.setWindowAnimations(onSetStyleAnimation()); //添加动画
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        DisplayMetrics d=getContext().getResources().getDisplayMetrics();
        // The width is the display's full pixel width, for example 1080 on a screen 1080 pixels
        // wide; the height follows the content.
        lp.width=d.widthPixels;//设置宽度
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;//设置高度

        dialogWindow.setAttributes(lp);
        int gravity=onSetGravity();
        // A gravity of 0 from the hook falls back to bottom.
        if(gravity==0){
            lp.gravity=Gravity.BOTTOM;
        }else{
            lp.gravity=gravity;
        }

        // Returning true from onSetCancelAble makes the dialog non-cancelable; returning false
        // keeps the Dialog default.
        if(onSetCancelAble()){
            setCancelable(!onSetCancelAble()); //自行控制点击对话框之外区域不拦截
        }
    }

    public int onSetStyleAnimation(){
        return R.style.mk_share_animation;
    }
    public boolean onSetCancelAble(){
        return false;
    }
    public int onSetGravity(){
        return Gravity.BOTTOM;
    }


    public abstract int onSetLayoutId();
    public abstract void initView();
    public abstract void confirmCallBack();
    public abstract void cancelCallBack();
}
