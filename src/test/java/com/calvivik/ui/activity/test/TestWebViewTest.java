/*
 * Hosts TestWebView in a bare FragmentActivity at a fixed 200 by 300, checks the size line it logs
 * under the KLog tag, then loads a page and confirms the load reaches the underlying framework
 * WebView that Robolectric shadows.
 */
package com.calvivik.ui.activity.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TestWebViewTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Nothing (no class or layout) shows TestWebView; a screen holds it as a layout would. */
    @Test
    public void loadsThroughTbsAndLogsItsNewSize() {
        // A bare FragmentActivity built and resumed by Robolectric hosts the view.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestWebView web = new TestWebView(screen);
        screen.setContentView(web, new ViewGroup.LayoutParams(200, 300));
        // The settle lets layout run, so the logged line carries the new width and height and an
        // old height of 0 from the first layout.
        AppDriver.settle(300);
        assertTrue(ShadowLog.getLogsForTag("KLog").stream().anyMatch(l -> l.msg.equals(":::::::::::::w=200:h=300  oh:0")));
        web.loadUrl("http://portal.example/mydy/about.html");
        assertTrue(web.getX5WebViewExtension() == null); // no X5 core: tbssdk runs on the system WebView
        // getView() is cast to the framework WebView so its shadow can report the last URL it
        // loaded.
        assertEquals("http://portal.example/mydy/about.html", shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
    }
}
