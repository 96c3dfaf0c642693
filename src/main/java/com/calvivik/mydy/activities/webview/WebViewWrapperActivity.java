/*
 * Shows a screen that holds one web page fragment: its overridden hooks supply the layout, make
 * the back icon close the activity, and add a MainWebViewFragment into the fragment container.
 */
package com.calvivik.mydy.activities.webview;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.webview.fragment.MainWebViewFragment;
import com.calvivik.mydy.base.TSHActivity;

public class WebViewWrapperActivity extends TSHActivity {
    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.return_img).setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        initWebViewFragment();
    }

    /**
     * Each call adds a new fragment instance rather than replacing one, and the commit needs the
     * fragment_container view, which comes from the layout returned by setLayout.
     */
    private void initWebViewFragment() {
        //获得Fragment管理器的实例
        FragmentManager fragmentManager = getSupportFragmentManager();
        //获得事物的实例
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //创建要添加的Fragment实例
        MainWebViewFragment webViewFragment = new MainWebViewFragment();
        //调用transaction对象的add方法添加实例
        //第一个参数填控件的id，第二个参数填你要添加是碎片实例
        transaction.add(R.id.fragment_container, webViewFragment);
        //提交事务
        transaction.commit();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_webview_wrapper;
    }
}
