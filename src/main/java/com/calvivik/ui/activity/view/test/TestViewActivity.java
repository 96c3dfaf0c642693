/*
 * Hosts a data-bound test screen and logs, through KLog, when view setup, resume and window focus
 * changes run, so their order can be seen. A helper can also log the display's density, pixel size
 * and dpi next to one dimension resource.
 */
package com.calvivik.ui.activity.view.test;

import android.util.DisplayMetrics;

import com.calvivik.ui.R;
import com.calvivik.ui.activity.base.MyBaseActivity;
import com.calvivik.ui.databinding.ActivityTestViewBinding;
import com.calvivik.ui.utils.KLog;

/**
 * @描述 测试Android View 相关
 */
public class TestViewActivity extends MyBaseActivity {

    private ActivityTestViewBinding myBinding;

    @Override
    protected int initDataBindingLayoutId() {
        return R.layout.activity_test_view;
    }

    @Override
    protected void initView() {

        // The cast holds only if getBinding returns the binding inflated from activity_test_view.
        myBinding = (ActivityTestViewBinding) getBinding();

        KLog.e("---onCreate initView");


    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.e("---onResume");

    }

    private void getDisplayInfo() {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // getDimension gives the unrounded float pixel value, while getDimensionPixelSize rounds
        // it to whole pixels, so the two lines show the rounding for the same resource.
        KLog.e("halfDimension0:" + getResources().getDimension(R.dimen.W375));
        KLog.e("halfDimension1:" + getResources().getDimensionPixelSize(R.dimen.W375));
        KLog.e("density:" + displayMetrics.density);
        KLog.e("------width:" + displayMetrics.widthPixels + "---height:" + displayMetrics.heightPixels);
        KLog.e("------dpi:" + displayMetrics.densityDpi + "-----xdpi:" + displayMetrics.xdpi + "------ydpi" + displayMetrics.ydpi);

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        KLog.e("onWindowFocusChanged");
    }


}
