/*
 * Shows an about screen: the return control finishes the activity, and the version label is filled
 * once in initView from the installed app's version name. initData does nothing, and setLayout
 * names the layout resource.
 */
package com.calvivik.mydy.activities.my;

import android.view.View;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKPackageInfo;
import com.calvivik.mydy.base.TSHActivity;

public class TSHAboutUsActivity extends TSHActivity {

    private TextView versionCode;

    @Override
    protected void initView() {
        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        versionCode = (TextView) bindViewByID(R.id.versionCode);
        // The label is the version name with a "V" in front, so a version name of 1.2.0 displays
        // as V1.2.0.
        versionCode.setText("V" + MKPackageInfo.getAppVersionName(this));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_about_us;
    }
}
