/*
 * Opens the "工会活动" app from the home grid and checks the news page's title. It also checks that
 * the first request to channel 8101 asks from orderIndex 0, and that three known titles show in
 * order.
 */
package com.calvivik.tradeunion.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;
import com.calvivik.tradeunion.activity.news.CommonNewsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommonContentFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The "工会活动" app opens the news of the activity menu's channel, newest first. */
    @Test
    public void activityAppListsItsChannelsNews() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        Union.tap(AppDriver.withText(main.findViewById(R.id.menu_view_pager), "工会活动"));
        CommonNewsActivity news = AppDriver.next(main, CommonNewsActivity.class);
        AppDriver.settle(1000);
        assertEquals("工会活动", ((TextView) news.findViewById(R.id.title_tv_id)).getText().toString());
        Map<String, Object> asked = backend.awaitRequest("/jstv/nav/8101");
        // orderIndex 0 in the first request means the first page is fetched from the start of the
        // channel.
        assertEquals("0", ((Map<?, ?>) asked.get("params")).get("orderIndex"));
        RecyclerView list = news.findViewById(R.id.recycler_view);
        // The adapter holds four items, while only the three listed titles are checked by name.
        assertEquals(4, list.getAdapter().getItemCount());
        List<String> titles = List.of("市总工会职工运动会开幕", "职工书屋开放时间调整", "全民健身线上运动会启动");
        List<String> shown = Union.texts(list); // the rows the screen has room for
        // retainAll keeps only the expected titles, in their shown order. Other texts in the rows
        // are ignored, and the order check still holds.
        shown.retainAll(titles);
        assertEquals(titles, shown);
    }
}
