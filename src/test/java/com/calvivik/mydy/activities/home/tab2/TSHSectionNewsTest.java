/*
 * Drives the news tab of the home screen against the stub backend from BackendRule. NewsTab opens
 * a channel page by index, reads its list rows and swipes its refresh layout: a positive distance
 * pulls down to refresh and a negative one pulls up to load more. Each test checks both what the
 * lists show and which request parameters reached the backend. A tap is judged by the activity the
 * home screen starts next, fetched with AppDriver.next.
 */
package com.calvivik.mydy.activities.home.tab2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.protocol.MKShowNewsPageById;
import com.calvivik.mydy.uilib.protocol.MKWebPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TSHSectionNewsTest {
    /**
     * JUnit builds a new rule for each test method. The tests read the recorded requests through
     * it with awaitRequest and requests.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void newsTabListsTheChannelAndOpensAnArticle() {
        HomeActivity home = AppDriver.home();
        // Channel index 0 mixes articles with the e-paper entry at position 3 and the mini program
        // entry at position 4, which itemsOpenByTheirKind taps.
        ListView list = NewsTab.list(NewsTab.open(home, 0));
        assertEquals(Arrays.asList("滨河风光带夜景亮灯迎客", "新能源公交线路今日开通", "高铁站综合枢纽最新进展", "数字报纸", "城市服务小程序"),
                NewsTab.titles(list));
        NewsTab.tap(list, 1);
        // Row 1 is the second title, and the opened detail page carries that article's globalId.
        assertEquals("100002", AppDriver.next(home, MKShowNewsPageById.class).tshVideo.getGlobalId());
    }

    @Test
    public void loadMoreGoesOnFromTheLastItemAndTheWmdyChannelByPageNumber() {
        HomeActivity home = AppDriver.home();
        Fragment news = NewsTab.open(home, 0);
        // Channel 0 loads more by the position of its last item, not by a page number.
        loadMore(news);
        // 4960 is the orderIndex of the last of the five listed items.
        assertEquals("4960", param(backend.awaitRequest("/jstv/nav/2001"), "orderIndex"));
        assertEquals(5, NewsTab.list(news).getAdapter().getCount()); // an empty later page keeps the list
        backend.add("news", "{\"globalId\":\"100299\",\"title\":\"早间快讯\",\"channelId\":\"2001\",\"orderIndex\":\"5100\",\"showType\":\"0\",\"articleType\":\"10\"}");
        // The item was added to the backend just before this refresh, so after it the list holds 5
        // + 1 = 6 rows with the new item first.
        NewsTab.swipe(news.getView().findViewById(R.id.refreshLayout), 300); // a refresh starts over and shows what is new
        assertEquals("早间快讯", NewsTab.titles(NewsTab.list(news)).get(0));
        assertEquals(6, NewsTab.list(news).getAdapter().getCount());
        // Channel index 2 pages by number, so its first request asks for orderIndex 1 and fills 20
        // rows.
        Fragment wmdy = NewsTab.open(home, 2);
        assertEquals("1", param(backend.awaitRequest("/news/wmdy/wxlist"), "orderIndex"));
        assertEquals(20, NewsTab.list(wmdy).getAdapter().getCount());
        loadMore(wmdy);
        // The second recorded request asks for page 2, and its rows are appended to the first
        // page: 20 + 2 = 22.
        assertEquals("2", param(backend.requests("/news/wmdy/wxlist").get(1), "orderIndex"));
        assertEquals(22, NewsTab.list(wmdy).getAdapter().getCount());
    }

    @Test
    public void itemsOpenByTheirKind() {
        HomeActivity home = AppDriver.home();
        ListView list = NewsTab.list(NewsTab.open(home, 0));
        NewsTab.tap(list, 4); // a WeChat mini program: handed to the WeChat SDK, no page of the app
        assertNull(shadowOf(home).getNextStartedActivity());
        NewsTab.tap(list, 3); // the e-paper
        MKWebPage paper = AppDriver.next(home, MKWebPage.class);
        assertEquals("报纸", ((android.widget.TextView) paper.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("http://mobile.epaper.example/?appkey=127", shadowOf(paper.<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
        NewsTab.tap(NewsTab.list(NewsTab.open(home, 1)), 3); // a service section: the news of its channel
        ContainerActivity section = AppDriver.next(home, ContainerActivity.class);
        assertEquals("民生服务专区", section.title.getText().toString());
        assertEquals(3, NewsTab.list(section.getSupportFragmentManager().findFragmentById(R.id.fl_layout)).getAdapter().getCount());
    }

    private static void loadMore(Fragment page) {
        NewsTab.swipe(page.getView().findViewById(R.id.refreshLayout), -300);
    }

    /**
     * Reads one parameter of a recorded request from its params map. String.valueOf turns a
     * missing name into the text null instead of throwing.
     */
    private static String param(Map<String, Object> request, String name) {
        return String.valueOf(((Map<?, ?>) request.get("params")).get(name));
    }
}
