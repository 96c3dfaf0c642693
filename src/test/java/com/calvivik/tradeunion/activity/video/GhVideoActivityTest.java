/*
 * Starts the union video pages directly from the main page. It checks that the video menu lists
 * three channels and that a channel opens a news list of three items. It also adds the home video
 * fragment to the main page's content frame and checks that it loads two entries from channel
 * 8105.
 */
package com.calvivik.tradeunion.activity.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;
import com.calvivik.tradeunion.activity.news.CommonNewsActivity;
import com.calvivik.tradeunion.common.CommonSession;
import com.calvivik.tradeunion.fragment.HomeVideoFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The union videos. Only the older home pages (HomeFragment, HomeFragment2), which nothing shows,
 * open them, so the tests start them the way those pages do, from the module's shell.
 */
@RunWith(RobolectricTestRunner.class)
public class GhVideoActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void videoChannelsOfTheVideoMenuOpenTheirLists() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        main.startActivity(new Intent(main, GhVideoActivity.class)); // HomeFragment's "更多"
        GhVideoActivity videos = AppDriver.next(main, GhVideoActivity.class);
        AppDriver.settle(1000);
        RecyclerView channels = videos.findViewById(R.id.recycler_view_id);
        // Texts are read from the whole window and only the first three are compared, so the
        // channel names must be the first texts on the page.
        assertEquals(List.of("工会视频", "工会动态", "职工风采"), Union.texts(videos.getWindow().getDecorView()).subList(0, 3));
        // Tapping the second channel starts a CommonNewsActivity for it.
        Union.tap(AppDriver.withText(channels, "工会动态"));
        CommonNewsActivity list = AppDriver.next(videos, CommonNewsActivity.class);
        AppDriver.settle(1000);
        assertEquals(3, list.<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount());
    }

    @Test
    public void homeVideoListShowsTheCultureChannel() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        // The menu id that the session, loaded by Union.open, maps to key 105 selects the channel;
        // the request awaited below shows that it resolves to 8105.
        HomeVideoFragment video = new HomeVideoFragment().newInstance(CommonSession.getInstance().getBaseMenuMap().get("105").getJstvMenuId(), false);
        // commitNow attaches the fragment synchronously, so its view exists before the settle and
        // the request.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_content_id, video).commitNow(); // as HomeFragment2 does
        AppDriver.settle(1000);
        backend.awaitRequest("/app/jstv/nav/8105");
        // The list view's adapter is counted, not the rows on screen.
        assertEquals(2, video.requireView().<ListView>findViewById(R.id.list_view).getAdapter().getCount());
    }
}
