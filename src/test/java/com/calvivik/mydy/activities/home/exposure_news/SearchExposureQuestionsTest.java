/*
 * Provides the exposure search helper and checks that typing a word lists only the exposures that
 * hold it. It also checks that a hit opens a detail screen with its answers. The search screen is
 * reached from the exposure list's searchApp button.
 */
package com.calvivik.mydy.activities.home.exposure_news;

import static org.junit.Assert.assertEquals;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.home.set_news.NewsContentActivity;
import com.calvivik.mydy.activities.home.set_news.Screens;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchExposureQuestionsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Types the words into tv_sousuo with no submit key. The 800 ms settle lets the search run, so
     * callers can read results at once.
     */
    static SearchExposureQuestions search(ExposureNewsActivity exposures, String words) {
        AppDriver.click(exposures.findViewById(R.id.searchApp));
        SearchExposureQuestions search = AppDriver.next(exposures, SearchExposureQuestions.class);
        Screens.type(search, R.id.tv_sousuo, words);
        AppDriver.settle(800);
        return search;
    }

    /** Typing finds the exposures holding the words; a hit opens its detail. */
    @Test
    public void typingFindsExposuresAndOpensOne() {
        SearchExposureQuestions search = search(ExposureNewsActivityTest.open(backend), "噪音");
        assertEquals(List.of("夜间施工噪音扰民"), Screens.rows(search, R.id.newsListView));
        Screens.tapRow(search, R.id.newsListView, 0);
        // A hit opens NewsContentActivity from the set_news package, not ExposureContentActivity,
        // yet it shows the same answer row.
        NewsContentActivity detail = AppDriver.next(search, NewsContentActivity.class);
        assertEquals(List.of("已通知城管部门核查，夜间施工已叫停。"), Screens.rows(detail, R.id.content));
    }
}
