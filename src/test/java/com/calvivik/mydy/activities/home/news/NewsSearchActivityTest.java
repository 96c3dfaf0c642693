/*
 * Searches news articles from the news tab. A matching word must return only the article, which
 * opens as a news page carrying its global id. A word with no match must empty the list and show
 * the no-data tip. Both tests start from a fresh home screen through the open helper below.
 */
package com.calvivik.mydy.activities.home.news;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.home.tab2.NewsTab;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.protocol.MKShowNewsPageById;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NewsSearchActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void searchFindsArticlesAndOpensOne() {
        NewsSearchActivity search = open();
        ListView list = NewsTab.search(search, "龙舟"); // a live show has the word too; this search keeps to articles
        assertEquals(Collections.singletonList("端午龙舟赛图集"), NewsTab.titles(list));
        NewsTab.tap(list, 0);
        // The opened page holds the hit in its tshVideo field; 100204 is that article's global id.
        assertEquals("100204", AppDriver.next(search, MKShowNewsPageById.class).tshVideo.getGlobalId());
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyTip() {
        NewsSearchActivity search = open();
        assertEquals(0, NewsTab.search(search, "没有这条新闻").getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.noDataTip).getVisibility());
    }

    /**
     * Switches home to tab2, where the searchNews button sits, then taps it and returns the search
     * activity that started.
     */
    private static NewsSearchActivity open() {
        HomeActivity home = AppDriver.home();
        AppDriver.click(home.findViewById(R.id.tab2));
        AppDriver.click(home.findViewById(R.id.searchNews));
        return AppDriver.next(home, NewsSearchActivity.class);
    }
}
