/*
 * Drives the media search screen opened from the first home tab. NewsTab.search runs a query and
 * returns the results list. Each hit opens by its kind: a live show in the player, a video in its
 * page and an e-paper in a web page. A pull-up asks the search endpoint for more results.
 */
package com.calvivik.mydy.activities.home.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.home.TSHIJKPlayerActivity;
import com.calvivik.mydy.activities.home.tab2.NewsTab;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.protocol.MKShowVideoPageById;
import com.calvivik.mydy.uilib.protocol.MKWebPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoSearchActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void searchFindsALiveShowAndPlaysIt() {
        VideoSearchActivity search = open();
        ListView list = NewsTab.search(search, "龙舟"); // an article has the word too; this search keeps to media
        assertEquals(1, list.getCount());
        // getView is called on the adapter directly, which binds row 0 without laying the list
        // out.
        assertEquals("龙舟邀请赛现场直播", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.newsTitle)).getText().toString());
        NewsTab.tap(list, 0);
        // The player receives the hit's title as its title extra.
        assertEquals("龙舟邀请赛现场直播", AppDriver.next(search, TSHIJKPlayerActivity.class).getIntent().getStringExtra("title"));
    }

    @Test
    public void videosOpenTheirPageAndPapersTheirReaderAndMoreAsksForMore() {
        VideoSearchActivity search = open();
        ListView list = NewsTab.search(search, "视频");
        assertEquals(20, list.getCount());
        NewsTab.swipe(search.findViewById(R.id.refreshLayout), -300);
        // The load-more request asks for pageSize 40 rather than a next page. The list then grows
        // from 20 to 36 rows.
        assertEquals("40", ((java.util.Map<?, ?>) backend.awaitRequest("/jstv/search/").get("params")).get("pageSize"));
        assertEquals(36, list.getCount());
        NewsTab.tap(list, 0);
        MKShowVideoPageById video = AppDriver.next(search, MKShowVideoPageById.class);
        // The video page loads the portal URL built from the hit's id.
        assertEquals("http://portal.example/mydy/news/video/0/108401", shadowOf(video.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
        // A new search reuses the same screen and list, and its first hit is a paper.
        NewsTab.tap(NewsTab.search(search, "日报电子版"), 0);
        MKWebPage paper = AppDriver.next(search, MKWebPage.class);
        assertEquals("http://portal.example/epaper/100044/index.html", shadowOf(paper.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
    }

    private static VideoSearchActivity open() {
        HomeActivity home = AppDriver.home();
        // The search button lives on the first tab, so tab1 is clicked before tshSearchVideo.
        AppDriver.click(home.findViewById(R.id.tab1));
        AppDriver.click(home.findViewById(R.id.tshSearchVideo));
        return AppDriver.next(home, VideoSearchActivity.class);
    }
}
