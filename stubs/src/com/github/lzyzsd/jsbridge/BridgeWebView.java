// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), written from the app's calls.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a message bridge. Java handlers live in getCallbacks() under their names (the
 * page reaches them through MainJavascriptInterface); messages to the page go to its
 * window.onJavaMessage({handlerName, data, callbackId}), and a page answering a callbackId
 * calls WebViewJavascriptBridge.response(callbackId, data).
 */
public class BridgeWebView extends WebView {
    private final Map<String, OnBridgeCallback> callbacks = new HashMap<>();
    private Gson gson = new Gson();
    private long nextCallbackId;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Map<String, OnBridgeCallback> getCallbacks() {
        return callbacks;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public void callHandler(String handlerName, String data, OnBridgeCallback callback) {
        String callbackId = null;
        if (callback != null) {
            callbackId = "java_cb_" + (++nextCallbackId);
            callbacks.put(callbackId, callback);
        }
        dispatch(handlerName, data, callbackId);
    }

    public void sendToWeb(String data) {
        dispatch(null, data, null);
    }

    private void dispatch(String handlerName, String data, String callbackId) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handlerName);
        message.addProperty("data", data);
        message.addProperty("callbackId", callbackId);
        final String script = "window.onJavaMessage && window.onJavaMessage(" + gson.toJson(message) + ");";
        post(() -> evaluateJavascript(script, null));
    }
}
