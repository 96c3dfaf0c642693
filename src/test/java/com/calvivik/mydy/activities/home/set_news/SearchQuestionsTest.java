/*
 * Reaches the clue search as member 10001 through the my tab and checks that results follow the
 * typed text. After an 800 ms settle, each keyword replaces the result list. Tapping a hit opens
 * its detail screen.
 */
package com.calvivik.mydy.activities.home.set_news;

import static org.junit.Assert.assertEquals;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchQuestionsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Typing searches the clues (type 2 only) and a hit opens its detail. */
    @Test
    public void typingFindsCluesAndOpensOne() {
        HomeActivity home = AppDriver.homeAs("10001");
        AppDriver.click(home.findViewById(R.id.tab5)); // "my" tab: 我要报料
        AppDriver.click(home.findViewById(R.id.ll_wybl));
        ProvideNewsActivity clues = AppDriver.next(home, ProvideNewsActivity.class);
        AppDriver.click(clues.findViewById(R.id.searchApp));
        SearchQuestions search = AppDriver.next(clues, SearchQuestions.class);
        Screens.type(search, R.id.tv_sousuo, "老街");
        // No search button is pressed; results follow the typed text alone, so the settle has to
        // cover the whole query round trip.
        AppDriver.settle(800);
        assertEquals(List.of("老街发现古井"), Screens.rows(search, R.id.newsListView));
        Screens.type(search, R.id.tv_sousuo, "路灯"); // a politics question (type 1), not a clue
        AppDriver.settle(800);
        // The list is empty even though the keyword matches a stored item, which shows that the
        // search filters by type.
        assertEquals(List.of(), Screens.rows(search, R.id.newsListView));
        Screens.type(search, R.id.tv_sousuo, "古井");
        AppDriver.settle(800);
        // Row 0 is the only hit for this keyword, so the tap opens that clue's detail screen.
        Screens.tapRow(search, R.id.newsListView, 0);
        AppDriver.next(search, NewsContentActivity.class);
    }
}
