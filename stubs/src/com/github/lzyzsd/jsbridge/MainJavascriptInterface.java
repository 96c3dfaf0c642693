// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), written from the app's calls.
package com.github.lzyzsd.jsbridge;

import android.webkit.JavascriptInterface;

import java.util.Map;

/**
 * The page's side of the bridge, added to the web view as "WebViewJavascriptBridge":
 * send(handlerName, data) runs the Java handler registered under that name, and
 * response(callbackId, data) answers an earlier BridgeWebView.callHandler. Handlers run on the
 * main thread.
 */
public class MainJavascriptInterface {
    private final Map<String, OnBridgeCallback> callbacks;
    private final BridgeWebView webView;

    public MainJavascriptInterface(Map<String, OnBridgeCallback> callbacks, BridgeWebView webView) {
        this.callbacks = callbacks;
        this.webView = webView;
    }

    @JavascriptInterface
    public void send(final String handlerName, final String data) {
        webView.post(() -> {
            OnBridgeCallback handler = callbacks.get(handlerName);
            if (handler != null) {
                handler.onCallBack(data);
            }
        });
    }

    @JavascriptInterface
    public void response(final String callbackId, final String data) {
        webView.post(() -> {
            OnBridgeCallback callback = callbacks.remove(callbackId);
            if (callback != null) {
                callback.onCallBack(data);
            }
        });
    }
}
