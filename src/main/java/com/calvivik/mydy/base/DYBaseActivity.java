/*
 * Runs a fixed setup order for every subclass activity in onCreate: an optional grayscale filter,
 * an "APPExit" receiver, then the abstract hooks setWindow, setLayout, initToolbar, initView,
 * initData and loadAction. Because setContentView runs before initToolbar and initView, views
 * exist by the time those hooks look them up. The receiver registered in onCreate is unregistered
 * in onDestroy, and any "APPExit" broadcast finishes each activity that is still registered.
 * Helper methods hide or restore the status and navigation bars.
 */
package com.calvivik.mydy.base;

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

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.load.SplashActivity;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.tool.log.TSHLog;

public abstract class DYBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The == test matches those exact classes only, so their subclasses stay in color; with
        // the stored value missing, the default "0" also keeps color.
        if ((getClass()==SplashActivity.class || getClass()== HomeActivity.class)&& "1".equals(AppSPManager.getInstance().getString("is_black_mode", "0"))){
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation 0 maps every color to gray; painting the decor view's hardware layer
            // applies it to the whole window, including content set later.
            colorMatrix.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            getWindow().getDecorView()
                    .setLayerType(View.LAYER_TYPE_HARDWARE,paint);//硬件加速，是一种渲染功能
        }
        // Registered before setContentView, so the exit broadcast can finish this activity even
        // while later setup steps run.
        setBrodCash();//接收APP退出通知
        setWindow();
        setContentView(setLayout());//布局

        initToolbar();//ToolBar相关,非必须
        initView();//view相关
        initData();//数据相关
        loadAction();//运行相关
        KLog.e("######....on create ...",getClass().getName());

    }




    protected abstract void setWindow();
    protected abstract int setLayout();

    protected abstract void initToolbar();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void loadAction();//数据加载操作

    //简化控件查找
    protected <T extends View> T bindViewByID(int id) {
        return (T) findViewById(id);
    }




    //<editor-fold desc=" 接收APP退出通知 ">
    //接收APP退出通知
    MKBroadCashReceiver br;

    //设置接收广播
    private void setBrodCash() {
        TSHLog.e("MKBaseActivity", "APP退出通知 setBrodCash");
        br = new MKBroadCashReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("APPExit");
        registerReceiver(br, filter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards unregisterReceiver, which throws if called for a receiver that was never
        // registered.
        if (br != null) {
            unregisterReceiver(br);//反注册广播接收者
        }
    }


    /**
     * Being an inner class lets finish() close the enclosing activity; every live subclass has its
     * own receiver, so one broadcast closes them all.
     */
    private class MKBroadCashReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares by content; any action string with the same text matches.
            if ("APPExit".equals(intent.getAction())) {
                TSHLog.e("APP退出通知,执行 finish");
                finish();
            }
        }

    }
    //</editor-fold>


    //<editor-fold desc=" 显隐状态栏 ">
    protected void hideStatusBar() {
        // Below Jelly Bean nothing changes; from Lollipop the sticky immersive flags also hide
        // navigation, while between the two only the fullscreen flag is set.
        if (Build.VERSION.SDK_INT >=  android.os.Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }

        }
    }


    protected void showStatusBar() { //显示状态栏
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag set by hideStatusBar, navigation
        // hiding included.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
    //</editor-fold>


}
