/*
 * Covers the topic detail screen reached from the topics channel, index 4 of the news tab. Its
 * list begins with a header holding the summary and a sub-topic list, followed by the articles of
 * the selected sub-topic. Picking another sub-topic swaps the articles, and pulling up loads more
 * after the last article. The share and complaint buttons copy the topic link and open a report
 * screen that carries the topic. open is the shared way in, and rows are read through
 * TopicListFragmentTest.row.
 */
package com.calvivik.mydy.activities.home.topics;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.container.ContainerActivity;
import com.calvivik.mydy.activities.home.tab2.NewsTab;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.protocol.MKShowNewsPageById;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aTopicShowsItsHeaderSubTopicsAndArticles() {
        HomeActivity home = AppDriver.home();
        TopicDetailActivity topic = open(home);
        RecyclerView list = topic.findViewById(R.id.recycler_view);
        View header = TopicListFragmentTest.row(list, 0);
        assertEquals("滨河文化带建设：持续关注，深入报道。", ((TextView) header.findViewById(R.id.tv_summary)).getText().toString());
        AdapterView<?> subTopics = header.findViewById(R.id.list_view);
        assertEquals(2, subTopics.getAdapter().getCount());
        assertEquals(4, list.getAdapter().getItemCount()); // the header and the first sub-topic's 3 articles
        assertEquals("家电以旧换新活动启动", title(list, 1));
        // Position 1 selects the second sub-topic. After the 800 ms settle, the rows after the
        // header belong to that sub-topic.
        subTopics.performItemClick(null, 1, 1);
        AppDriver.settle(800);
        assertEquals("图书馆延长夜间开放时间", title(list, 1));
        AppDriver.click(TopicListFragmentTest.row(list, 1).findViewById(R.id.cl_normal_pic_container));
        assertEquals("100122", AppDriver.next(topic, MKShowNewsPageById.class).tshVideo.getGlobalId());
    }

    @Test
    public void loadMoreAsksAfterTheLastArticleUntilAPageComesBackEmpty() {
        TopicDetailActivity topic = open(AppDriver.home());
        RecyclerView list = topic.findViewById(R.id.recycler_view);
        // The first pull-up asks the sub-topic's page endpoint for articles after the last one,
        // 4980 being its orderIndex.
        NewsTab.swipe(list, -300);
        Map<String, Object> page = backend.awaitRequest("/jstv/specialTopicNewsByPage/60011");
        assertEquals("4980", ((Map<?, ?>) page.get("params")).get("orderIndex"));
        AppDriver.settle(700);
        // The count stays 4, so the answered page added no rows. The next pull-up then gets the
        // no-more toast instead of another request result.
        assertEquals(4, list.getAdapter().getItemCount());
        NewsTab.swipe(list, -300);
        assertEquals("暂无更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTopicIsSharedByItsLinkAndCanBeComplainedAbout() {
        TopicDetailActivity topic = open(AppDriver.home());
        AppDriver.click(topic.findViewById(R.id.iv_share));
        AppDriver.click(topic.findViewById(R.id.ll_copy_link));
        ClipboardManager clipboard = (ClipboardManager) topic.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the topic's share URL, ending in its id 6001, on the clipboard.
        assertEquals("http://portal.example/mydy/news/special/topic/6001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppDriver.click(topic.findViewById(R.id.ll_complaint));
        // The complaint screen receives the topic as a serialized NewsListEntity.Data under the
        // data-bean extra.
        assertEquals("6001", ((com.calvivik.mydy.entity.NewsListEntity.Data) AppDriver.next(topic, ContainerActivity.class)
                .getIntent().getSerializableExtra("data-bean")).getGlobalId());
    }

    private static TopicDetailActivity open(HomeActivity home) {
        // Tab index 4 of the news tab is the topics channel, and row 0 is its first topic.
        RecyclerView topics = NewsTab.open(home, 4).getView().findViewById(R.id.recycler_view);
        AppDriver.click(TopicListFragmentTest.row(topics, 0).findViewById(R.id.ll_container));
        TopicDetailActivity topic = AppDriver.next(home, TopicDetailActivity.class);
        AppDriver.settle(800);
        return topic;
    }

    /**
     * Reads the news_title of row i, so i must be an article row and not the header at 0.
     */
    private static String title(RecyclerView list, int i) {
        return ((TextView) TopicListFragmentTest.row(list, i).findViewById(R.id.news_title)).getText().toString();
    }
}
