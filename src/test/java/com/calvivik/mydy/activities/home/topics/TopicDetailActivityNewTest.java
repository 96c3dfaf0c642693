/*
 * Opens the newer topic detail screen directly, with a parent id and a title as extras. It checks
 * that each sub-topic becomes a tab with a custom view and that the summary is shown. Selecting
 * the second tab must move the ViewPager and list that sub-topic's articles, and the first article
 * must open its article page.
 */
package com.calvivik.mydy.activities.home.topics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calvivik.mydy.R;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.protocol.MKShowNewsPageById;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Nothing in the app opens this screen; it is opened with the extras the topic list gives its detail. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityNewTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void eachSubTopicIsATabWithItsArticles() {
        // The home screen is started first, so whatever state it sets up is in place before the
        // topic screen opens.
        AppDriver.home();
        TopicDetailActivityNew topic = AppDriver.start(new Intent(AppDriver.context(), TopicDetailActivityNew.class)
                .putExtra(TopicDetailActivityNew.PARENT_ID, "6001").putExtra(TopicDetailActivityNew.TITTLE_STR, "滨河文化带建设"));
        // 1.5 s lets the topic and sub-topic requests answer before the tabs are read.
        AppDriver.settle(1500);
        TabLayout tabs = topic.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("深度观察", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.main_tab_text)).getText().toString());
        assertEquals("滨河文化带建设：持续关注，深入报道。", ((TextView) topic.findViewById(R.id.tv_summary)).getText().toString());
        tabs.getTabAt(1).select();
        AppDriver.settle(800);
        ViewPager pages = topic.findViewById(R.id.view_pager);
        assertEquals(1, pages.getCurrentItem());
        // The page fragment is found by the tag a fragment pager adapter gives it:
        // android:switcher, the pager id and position 1.
        RecyclerView list = ((TopicListPageFragment) topic.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1"))
                .getView().findViewById(R.id.xrv_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // TopicListFragmentTest.row lays the list out, so the first row's holder exists before its
        // picture container is clicked.
        AppDriver.click(TopicListFragmentTest.row(list, 0).findViewById(R.id.cl_normal_pic_container));
        assertEquals("100122", AppDriver.next(topic, MKShowNewsPageById.class).tshVideo.getGlobalId());
    }
}
