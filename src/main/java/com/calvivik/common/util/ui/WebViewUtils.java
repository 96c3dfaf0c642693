/*
 * Two independent helpers: one hands a url to whatever app handles ACTION_VIEW, the other
 * configures a given WebView and loads the url in it.
 */
package com.calvivik.common.util.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * WebView helpers: open a url in the system browser, or load it in a page's own WebView.
 */
public class WebViewUtils {

    /**
     * 用系统浏览器打开 url
     */
    public static void loadSystemWebView(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Starting an activity from a context that is not an Activity, such as the application
            // context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到可以打开链接的浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开启 js、自适应屏幕，链接在本 WebView 内打开，然后加载 url
     */
    public static void initWebViewSettingsWithUrl(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Lets audio and video on the page start without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
