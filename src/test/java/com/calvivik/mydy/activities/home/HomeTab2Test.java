/*
 * Checks home tab 2, the second page of HomeActivity. Its first four channels must get
 * TSHSectionNews pages and the fifth, 专题, a TopicListFragment. Both kinds of page must show items
 * from the backend, and the search button must start NewsSearchActivity.
 */
package com.calvivik.mydy.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.home.news.NewsSearchActivity;
import com.calvivik.mydy.activities.home.tab2.TSHSectionNews;
import com.calvivik.mydy.activities.home.topics.TopicListFragment;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTab2Test {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void newsChannelsGetNewsPagesAndTopicsTheTopicListAndSearchOpens() {
        HomeActivity home = AppDriver.home();
        AppDriver.settle(1000);
        AppDriver.click(home.tab2Layout);
        HomeTab2Fragment tab = (HomeTab2Fragment) home.getPages().get(1);
        assertEquals(5, tab.newsNavis.size());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) tab.tshPageContainer2.getAdapter();
        // These checks call getItem on the adapter directly; the later getView reads only hold if
        // getItem returns the fragment the pager already attached rather than a new one.
        for (int i = 0; i < 4; i++) assertEquals(TSHSectionNews.class, pages.getItem(i).getClass());
        Fragment topics = pages.getItem(4);
        assertEquals("专题", tab.newsNavis.get(4).getNodeName());
        assertEquals(TopicListFragment.class, topics.getClass());
        // The first news page must already list this item after the initial settle, without any
        // scrolling or tab change.
        assertNotNull(AppDriver.withText(pages.getItem(0).getView(), "滨河风光带夜景亮灯迎客"));
        // The topic page is made current and given time before its text is searched for.
        tab.tshPageContainer2.setCurrentItem(4);
        AppDriver.settle(300);
        assertNotNull(AppDriver.withText(topics.getView(), "文明城市创建"));
        // searchNews is looked up in the tab's own view, not the activity's.
        AppDriver.click(tab.getView().findViewById(R.id.searchNews));
        assertEquals(NewsSearchActivity.class.getName(), AppDriver.nextIntent(home).getComponent().getClassName());
    }
}
