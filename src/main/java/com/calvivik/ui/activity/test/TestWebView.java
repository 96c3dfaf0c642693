/*
 * Subclasses the com.tencent.smtt.sdk WebView only to log size changes. Every constructor passes
 * its arguments unchanged to the matching superclass constructor, so the view can be built from
 * code or inflated from XML like the base class.
 */
package com.calvivik.ui.activity.test;

import android.content.Context;
import android.util.AttributeSet;

import com.calvivik.ui.utils.KLog;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class TestWebView extends WebView {

    public TestWebView(Context context, boolean privateBrowsing) {
        super(context, privateBrowsing);
    }

    public TestWebView(Context context) {
        super(context);
    }

    public TestWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TestWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }

    public TestWebView(Context context, AttributeSet attrs, int defStyle,
                       Map<String, Object> javaScriptInterfaces, boolean privateBrowsing) {
        super(context, attrs, defStyle, javaScriptInterfaces, privateBrowsing);
    }

    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // Prints the new width, new height and old height, leaving out ow. A rotation from
        // 1080x1920 to 1920x1080 logs w=1920:h=1080  oh:1920.
        KLog.e(":::::::::::::" + "w=" + w + ":h=" + h + "  oh:" + oh);
    }

}
