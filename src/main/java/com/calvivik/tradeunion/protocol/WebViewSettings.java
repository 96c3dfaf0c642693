/*
 * Sets up a WebView for the module's H5 pages and sends download requests out of the WebView to
 * whichever app takes the address. Call initWebSettings once per WebView before it loads anything.
 * MyDownLoadListener is registered separately as the download listener; it keeps the context it
 * was given and starts one activity from it for each download.
 */
package com.calvivik.tradeunion.protocol;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Settings shared by the module's H5 pages, and the download handler that hands files to the
 * system (browser or download app).
 */
public class WebViewSettings {

    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // With wide viewport and overview mode together, a page is laid out at its meta-viewport
        // width and then zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public static class MyDownLoadListener implements DownloadListener {
        private final Context context;

        public MyDownLoadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the stored context be a non-activity context, which cannot start an
            // activity without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Only the url is used; the user agent, disposition, MIME type and length are
                // dropped.
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // no app on the device takes the file
            }
        }
    }
}
