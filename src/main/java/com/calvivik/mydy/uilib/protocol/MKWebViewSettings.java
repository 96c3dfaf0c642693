/*
 * Keeps WebView configuration in one static method so every H5 page behaves alike, and sends page
 * downloads out of the app to whatever handles the link.
 */
package com.calvivik.mydy.uilib.protocol;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Shared WebView setup of the app's H5 pages, and a download listener that hands files to the
 * system browser.
 */
public class MKWebViewSettings {

    /**
     * JavaScript and DOM storage on, pages fitted to the screen with pinch zoom and no zoom
     * buttons, UTF-8 text, and http resources allowed inside https pages.
     */
    public static void initWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays a page out at its own width and zooms out to fit
        // the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // LOAD_DEFAULT follows the HTTP cache headers and goes to the network when cached data is
        // stale.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Compatibility mode follows the WebView's own rules for which insecure resources a secure
        // page may load.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * A download link in a page is opened by the system (browser or download manager).
     */
    public static class MyDownLoadListener implements DownloadListener {
        private final Activity activity;

        public MyDownLoadListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The WebView itself saves nothing; if no app can view the address, the exception is
            // printed and the download is dropped.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
