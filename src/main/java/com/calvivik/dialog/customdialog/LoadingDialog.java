/*
 * Shows a small square, semi-transparent dialog with a message and an image that spins while it is
 * visible. initView sets the size and starts an endless rotation. show restarts the rotation and
 * dismiss stops it, so the animation follows what the user sees. The back key is consumed by a key
 * listener, and setCancelable(false) blocks outside-touch cancelling.
 */
package com.calvivik.dialog.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivik.dialog.R;

public class LoadingDialog extends Dialog {
    private static final String TAG = "LoadingDialog";
    private String mMessage;
    private int mImageId;
    private boolean mCancelable;
    private RotateAnimation mRotateAnimation;
    private ImageView iv_loading;

    public LoadingDialog(Context context, String message, int image, boolean cancelable) {
        super(context, R.style.LoadingDialog);
        this.mMessage = message;
        this.mImageId = image;
        this.mCancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        initView();
    }

    private void initView() {
        setContentView(R.layout.ebt_dialog_loading);
        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        // The dialog is a square one third of the display width: on a display 1080 pixels wide,
        // both sides become 360. Alpha 0.3 makes the whole window 70 % transparent.
        int width = display.getWidth();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.alpha = 0.3f;
        attrs.width = width / 3;
        attrs.height = attrs.width;
        window.setAttributes(attrs);
        // Fixed to false, so the cancelable argument from the constructor is stored but does not
        // change this setting.
        setCancelable(false);
        TextView tv_loading = (TextView) findViewById(R.id.tv_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        tv_loading.setText(mMessage);
        iv_loading.setImageResource(mImageId);
        //使用ImageView显示动画（开始）
        iv_loading.measure(0, 0);
        // Rotates one full turn about the image's centre. A linear interpolator and an infinite
        // repeat count make it a steady spin of one turn per 1000 ms.
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1000);//设置动画持续时间
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        iv_loading.startAnimation(mRotateAnimation);
        //使用ImageView显示动画（结束）
        setOnKeyListener(new OnKeyListener() {
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                // Returning true for the back key consumes it, so the dialog stays up while
                // loading. Every other key passes on.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    @Override
    public void show() {
        // The views exist only after the first onCreate, so on a first show this restart is
        // skipped and initView starts the rotation. Later shows cancel and restart it, so the spin
        // begins again from 0 degrees.
        if (iv_loading != null && mRotateAnimation != null) {
            mRotateAnimation.cancel();
            iv_loading.startAnimation(mRotateAnimation);
        }
        super.show();
    }

    @Override
    public void dismiss() {
        // Stops the endless rotation so it does not keep running after the dialog is hidden. The
        // null check covers a dismiss before onCreate has run.
        if (mRotateAnimation != null) {
            mRotateAnimation.cancel();
        }
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Cancels the rotation before dismissing, then lets Dialog handle the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mRotateAnimation.cancel();
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }
}
