/*
 * Starts the live video page straight from an intent with title and url extras. It checks that the
 * page shows the title and loads the url in its web view.
 */
package com.calvivik.mydy.activities.home.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveVideoActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Nothing starts this page: started as its extras ("title", "url") say, from home with a live stream. */
    @Test
    public void showsTitledLivePage() {
        // Home serves only as the context for the explicit intent; the two extras are the page's
        // whole input.
        Intent intent = new Intent(AppDriver.home(), LiveVideoActivity.class)
                .putExtra("title", "市民议事厅现场直播").putExtra("url", "http://portal.example/live/3008/100035.m3u8");
        LiveVideoActivity page = AppDriver.start(intent);
        assertEquals("市民议事厅现场直播", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The shadow WebView records the last url it was asked to load, so the check needs no
        // network.
        assertEquals("http://portal.example/live/3008/100035.m3u8", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
