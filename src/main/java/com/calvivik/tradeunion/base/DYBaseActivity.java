/*
 * Base activity that fixes the order of setup steps every screen runs in onCreate, lets one
 * broadcast close all open screens at once, and can render chosen screens in grayscale. Subclasses
 * fill in the abstract hooks, which onCreate calls in a fixed sequence after registering the exit
 * receiver. onDestroy removes that receiver again.
 */
package com.calvivik.tradeunion.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calvivik.lib.utils.KLog;
import com.calvivik.lib.utils.SPUtils;

public abstract class DYBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Grayscale applies only to the two activity class names listed, and only when the stored
        // is_black_mode preference is exactly "1". The default "0" leaves colour on.
        if ("com.calvivik.mydy.activities.load.SplashActivity".equals(getClass().getName()) ||
                "com.calvivik.mydy.activities.HomeActivity".equals(getClass().getName())) {
            if ("1".equals(SPUtils.getInstance().getString("is_black_mode", "0"))) {

                //设置黑白屏幕
                Paint paint = new Paint();
                ColorMatrix colorMatrix = new ColorMatrix();
                // Saturation 0 turns every colour into a shade of gray. The paint is set as a
                // hardware layer on the decor view, so the whole window is filtered.
                colorMatrix.setSaturation(0);
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                this.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);

            }
        }

        // Window settings run before setContentView because some window features must be set
        // before content exists. The layout must be set before initView and the later hooks look
        // up views.
        setBrodCash();
        setWindow();
        setContentView(setLayout());
        initToolbar();
        initView();
        initData();
        loadAction();

        KLog.e("######....on create ...", getClass().getName());
    }

    protected abstract void setWindow();

    protected abstract int setLayout();

    protected abstract void initToolbar();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void loadAction();

    protected <T extends View> T bindViewByID(int id) {
        T view = (T) findViewById(id);
        return view;
    }


    MKBroadCashReceiver br;

    /**
     * Each live subclass instance registers its own receiver, so sending the APPExit action
     * finishes all open activities together.
     */
    private class MKBroadCashReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("APPExit".equals(intent.getAction())) {
                KLog.e("APP退出通知,执行 finish");
                finish();
            }
        }
    }

    private void setBrodCash() {
        KLog.e("MKBaseActivity", "APP退出通知 setBrodCash");
        br = new MKBroadCashReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("APPExit");
        registerReceiver(br, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (br != null) {
            unregisterReceiver(br);
        }
    }

    /**
     * 隐藏状态栏
     */
    protected void hideStatusBar() {
        // Lollipop and later get immersive sticky fullscreen that also hides the navigation bar.
        // API 16 to 20 hide only the status bar, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * 显示状态栏
     */
    protected void showStatusBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
