/*
 * Supplies the helper that reaches the question list through the politics screen, and checks the
 * list's two tabs and its paging. The list opens on the answered tab and shows the counts for both
 * tabs. It pages through /feedback/getNetworkPolitics 20 rows at a time until a page comes back
 * empty.
 */
package com.calvivik.mydy.activities.home.gov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.home.set_news.AskPoliticsActivity;
import com.calvivik.mydy.activities.home.set_news.Screens;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GovAffairActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Opens online politics as member 10001 and taps iv_net. It then waits for the first list
     * request and settles for 300 ms, so callers get a filled answered tab.
     */
    static GovAffairActivity open(BackendRule backend) {
        AskPoliticsActivity politics = Screens.openApp(AppDriver.homeAs("10001"), false, "网络问政", AskPoliticsActivity.class);
        AppDriver.click(politics.findViewById(R.id.iv_net));
        GovAffairActivity gov = AppDriver.next(politics, GovAffairActivity.class);
        backend.awaitRequest("/feedback/getNetworkPolitics");
        AppDriver.settle(300);
        return gov;
    }

    /** Answered tab first with both counts; the other tab lists the unanswered questions. */
    @Test
    public void tabsListAnsweredAndUnansweredWithCounts() {
        GovAffairActivity gov = open(backend);
        assertEquals("2", ((TextView) gov.findViewById(R.id.answer_questions_view)).getText().toString());
        assertEquals("1", ((TextView) gov.findViewById(R.id.ask_questions_view)).getText().toString());
        assertTrue(Screens.shows(gov, "学校周边交通拥堵"));
        assertTrue(Screens.shows(gov, "1回答"));
        AppDriver.click(gov.findViewById(R.id.common_tab));
        AppDriver.settle(500);
        assertTrue(Screens.shows(gov, "公交站台缺少遮阳棚"));
        assertFalse(Screens.shows(gov, "学校周边交通拥堵"));
    }

    /** Pages of 20: the list's end asks for the next page and appends it; an empty page ends paging. */
    @Test
    public void loadMoreAppendsNextPageUntilEmpty() {
        // Adds 20 answered questions with ids 910 to 929 on top of the two seeded ones. That makes
        // 22 answered questions, so the first page is full and more pages follow.
        for (int i = 10; i < 30; i++) {
            backend.add("feedback", "{\"feedbackId\":\"9" + i + "\",\"type\":\"1\",\"isAnswered\":\"1\",\"answerCount\":\"1\","
                    + "\"feedbackTitle\":\"问题" + i + "\",\"feedbackTime\":\"2024-06-01 10:" + i + ":00\",\"ansList\":[]}");
        }
        GovAffairActivity gov = open(backend);
        RecyclerView list = gov.findViewById(R.id.recycler_view);
        // Only 20 of the 22 answered questions arrive on the first page.
        assertEquals(20, ((GovAffairAdapter) list.getAdapter()).getData().size());
        // Two scrolls to the last row. The first one loads page 2 with the remaining 2 rows. The
        // second one asks for page 3, which is empty and ends paging.
        for (int page = 2; page <= 3; page++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // The result is ignored; only the call's effect on the screen between scrolls matters.
            Screens.shows(gov, "");
            AppDriver.settle(800);
        }
        // The latest list request asked for curPage 3, the empty page.
        assertEquals("3", ((Map<?, ?>) backend.awaitRequest("/feedback/getNetworkPolitics").get("params")).get("curPage"));
        assertEquals(22, ((GovAffairAdapter) list.getAdapter()).getData().size());
        // Index 21, the last of 22 rows, comes from the seeded data rather than from the 20
        // questions added above.
        assertEquals("小区门口路灯不亮", ((GovAffairAdapter) list.getAdapter()).getData().get(21).feedbackTitle);
        // After the empty page, the list shows its end-of-data text.
        assertTrue(Screens.shows(gov, "没有更多了"));
    }
}
