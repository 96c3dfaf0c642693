/*
 * Shows a full-screen page with a title bar and a WebView, both filled from the intent extras
 * "title" and "url"; the back view closes the activity.
 */
package com.calvivik.mydy.activities.home.live;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvivik.common.util.ui.WebViewUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.util.StringUtils;

public class LiveVideoActivity extends TSHActivity implements View.OnClickListener {

    private View back;
    private TextView title;
    private WebView webView;

    @Override
    protected int setLayout() {
        // The window is set full screen with a dark status bar before the layout id is returned.
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, false);
        return R.layout.activity_live_video;
    }

    @Override
    protected void initView() {
        super.initView();
        back = findViewById(R.id.v_back);
        title = (TextView) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.webview);
        back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getIntentData();
    }

    /**
     * Each extra is applied only when present and non-empty, so a missing title keeps the layout's
     * text and a missing url leaves the WebView unloaded.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            String mTitle = intent.getStringExtra("title");
            String mUrl = intent.getStringExtra("url");
            if (!StringUtils.isEmpty(mTitle)) {
                title.setText(mTitle);
            }
            if (!StringUtils.isEmpty(mUrl)) {
                WebViewUtils.initWebViewSettingsWithUrl(webView, mUrl);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener.
        if (v.getId() == R.id.v_back) {
            finish();
        }
    }
}
