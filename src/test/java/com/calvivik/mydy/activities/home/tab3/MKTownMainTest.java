/*
 * Opens the township channel through Traffic.openApp, checks its grid of twelve districts and
 * follows a tap on one district into a web page. The test then opens the URL the WebView loaded
 * with a real HttpURLConnection, so that page must be served while the test runs.
 */
package com.calvivik.mydy.activities.home.tab3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.traffic.Traffic;
import com.calvivik.mydy.uilib.protocol.MKWebPage;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MKTownMainTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aDistrictOfTheGridOpensItsPage() throws Exception {
        MKTownMain town = Traffic.openApp("乡镇频道", MKTownMain.class);
        GridView districts = town.findViewById(R.id.menuGridView);
        assertEquals(12, districts.getAdapter().getCount());
        Traffic.tapItem(districts, "高新区");
        MKWebPage web = AppDriver.next(town, MKWebPage.class);
        Intent page = web.getIntent();
        // The page URL is the H5 base joined with the district's index page. The title extra is
        // the label that was tapped.
        assertEquals(HttpApi.NET_H5 + "/index-11.html", page.getStringExtra("URL"));
        assertEquals("高新区", page.getStringExtra("title"));
        // The shadow WebView only records the URL. Opening the URL over HTTP checks that the page
        // answers 200 and mentions the district.
        HttpURLConnection shown = (HttpURLConnection) new URL(shadowOf(web.<WebView>findViewById(R.id.webview)).getLastLoadedUrl()).openConnection();
        assertEquals(200, shown.getResponseCode());
        assertTrue(new String(shown.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("高新区"));
    }
}
