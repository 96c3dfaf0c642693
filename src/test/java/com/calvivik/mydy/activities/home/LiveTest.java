/*
 * Drives the live video screens from HomeActivity, with page, row and started borrowed from
 * Tab1Test to find a tab 1 page, a list row and the last started intent. The rtsp helper puts a
 * TSHSectionRtsp into home's fl_container for a channel and type, clicks its row 1, and returns
 * the intent that row started. The search helper opens video search from tab 1, runs a query and
 * returns the search screen. The last two tests go through that search to open
 * TSHIJKPlayerActivity with a valid live item and with one that has no stream.
 */
package com.calvivik.mydy.activities.home;

import static com.calvivik.mydy.activities.home.tab1.Tab1Test.row;
import static com.calvivik.mydy.activities.home.tab1.Tab1Test.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.home.tab1.Tab1Test;
import com.calvivik.mydy.activities.home.tab1.TSHSectionRtsp;
import com.calvivik.mydy.activities.home.video.VideoSearchActivity;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Live pages of home tab 1, the older live list, the RTSP list and the full-screen player. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void livePageShowsTopLiveAndColumnItemsThatOpenLiveH5() {
        HomeActivity home = AppDriver.home();
        // Returns tab 1's page titled 直播, typed as the live fragment the test expects there.
        HomeLiveVideoFragmentNew live = Tab1Test.page(home, "直播");
        AppDriver.click(live.getView().findViewById(R.id.iv_title));
        // The top live item starts the player with its stream address in the URL extra.
        assertEquals("http://portal.example/mydy/upload/seed/video100100.mp4", started(home).getStringExtra("URL"));
        ListView items = live.getView().findViewById(R.id.rv_more_list);
        assertEquals(3, items.getAdapter().getCount());
        MKHorListView columns = live.getView().findViewById(R.id.top_pic_list);
        // A column is selected and time is given before the list is clicked, so position 2 is
        // taken from the list that column shows.
        columns.performItemClick(columns.getChildAt(1), 1, 1);
        AppDriver.settle(1000);
        // A null view is passed, so the item listener gets only the position and id.
        items.performItemClick(null, 2, 2);
        Intent page = started(home);
        assertEquals("图书馆延长夜间开放时间（视频）", page.getStringExtra("title"));
        assertEquals("true", page.getStringExtra("isLiveVideo"));
    }

    /** Nothing creates the older live list: hosted as HomeTab1Fragment hosts pages, shown when its page turns visible. */
    @Test
    public void olderLiveListShowsChannelItems() {
        HomeActivity home = AppDriver.home();
        // getInstance receives the channel id 3008 and type 8, the same pair HomeTab1Fragment
        // would give that channel.
        HomeLiveVideoFragment old = HomeLiveVideoFragment.getInstance("3008", "8");
        home.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, old).commitNow();
        old.setUserVisibleHint(true);
        AppDriver.settle(1000);
        RecyclerView list = old.getView().findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row index 1's ll_container must start the player with that row's m3u8 stream in the URL
        // extra.
        AppDriver.click(row(list, 1).findViewById(R.id.ll_container));
        assertEquals("http://portal.example/live/3008/100036.m3u8", started(home).getStringExtra("URL"));
    }

    /** Nothing creates TSHSectionRtsp: hosted like the older live list, with the type HomeTab1Fragment gives each sortId. */
    @Test
    public void rtspListOpensPlayerForTvAndWebPageForPaper() {
        HomeActivity home = AppDriver.home();
        // Type 9 starts a player whose stream is inside the serializable extraJson extra; type 11
        // starts a web page with the address in the URL extra.
        assertEquals("http://portal.example/live/tv/100039.m3u8", ((NewsListEntity.Data.ExtraJson) rtsp(home, "3009", "9").getSerializableExtra("extraJson")).getUrl());
        assertEquals("http://portal.example/epaper/100045/index.html", rtsp(home, "3011", "11").getStringExtra("URL"));
    }

    /**
     * Uses replace rather than add, so a second call swaps out the previous list in fl_container
     * instead of stacking a second one.
     */
    static Intent rtsp(HomeActivity home, String channel, String type) {
        TSHSectionRtsp rtsp = new TSHSectionRtsp();
        // The channel and type must be set before the commit, because the fragment's view is
        // created during commitNow.
        rtsp.setCurrentChanel(channel);
        rtsp.setCurrentType(type);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, rtsp).commitNow();
        AppDriver.settle(1000);
        ((ListView) rtsp.getView().findViewById(R.id.newsListView)).performItemClick(null, 1, 1);
        return started(home);
    }

    /**
     * Clicks tab1 first so the tab's search button exists in home's view before it is clicked.
     */
    static VideoSearchActivity search(HomeActivity home, String word) {
        AppDriver.click(home.findViewById(R.id.tab1));
        AppDriver.click(home.findViewById(R.id.tshSearchVideo));
        VideoSearchActivity search = AppDriver.next(home, VideoSearchActivity.class);
        ((EditText) search.findViewById(R.id.searchEd)).setText(word);
        AppDriver.click(search.findViewById(R.id.searchBtn));
        AppDriver.settle(1000);
        return search;
    }

    @Test
    public void searchedLiveStreamPlaysFullScreen() {
        // The first result for this title is a live stream; the player must create its view and
        // stay open.
        VideoSearchActivity search = search(AppDriver.home(), "交通音乐广播");
        ((ListView) search.findViewById(R.id.newsListView)).performItemClick(null, 0, 0);
        TSHIJKPlayerActivity player = AppDriver.next(search, TSHIJKPlayerActivity.class);
        assertNotNull(player.playerView);
        assertFalse(player.isFinishing());
    }

    @Test
    public void liveItemWithoutStreamClosesPlayer() {
        // A news record with this title and articleType but no stream fields; opening it from
        // search must make the player toast 数据异常 and finish itself.
        backend.add("news", "{\"globalId\":\"900001\",\"title\":\"停播的直播间\",\"articleType\":\"70\",\"orderIndex\":\"1\",\"channelId\":\"3008\"}");
        VideoSearchActivity search = search(AppDriver.home(), "停播的直播间");
        ((ListView) search.findViewById(R.id.newsListView)).performItemClick(null, 0, 0);
        TSHIJKPlayerActivity player = AppDriver.next(search, TSHIJKPlayerActivity.class);
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }
}
