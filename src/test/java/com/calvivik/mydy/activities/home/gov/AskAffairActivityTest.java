/*
 * Covers asking a question in online politics. A full form posts to /feedback/saveFeedback. The
 * new question then appears under the unanswered tab, raises that tab's count and is found by
 * search. Empty fields are stopped with a toast before any request is made. Both tests reach the
 * form from the question list through ask_view.
 */
package com.calvivik.mydy.activities.home.gov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.home.set_news.Screens;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskAffairActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** An asked question is unanswered: it shows under that tab, in the count and in search. */
    @Test
    public void askedQuestionShowsUnansweredAndInSearch() {
        GovAffairActivity gov = GovAffairActivityTest.open(backend);
        AppDriver.click(gov.findViewById(R.id.ask_view));
        AskAffairActivity ask = AppDriver.next(gov, AskAffairActivity.class);
        Screens.type(ask, R.id.title_view, "菜市场排水不畅");
        Screens.type(ask, R.id.detail_view, "雨天菜市场积水严重");
        Screens.submit(ask, R.id.commit_btn, backend, "/feedback/saveFeedback");

        // A new question has no answer yet, so it is looked for under common_tab, the tab that
        // lists unanswered questions.
        AppDriver.click(gov.findViewById(R.id.common_tab));
        AppDriver.settle(500);
        // The seeded data hold one unanswered question, so one post brings the count from 1 to 2.
        assertEquals("2", ((android.widget.TextView) gov.findViewById(R.id.ask_questions_view)).getText().toString());
        assertTrue(Screens.shows(gov, "菜市场排水不畅"));
        assertTrue(Screens.shows(GovAffairSearchActivityTest.search(gov, "排水"), "菜市场排水不畅"));
    }

    /** Title first, then description: each empty field stops the post with its own message. */
    @Test
    public void emptyFieldsAreRefused() {
        GovAffairActivity gov = GovAffairActivityTest.open(backend);
        AppDriver.click(gov.findViewById(R.id.ask_view));
        AskAffairActivity ask = AppDriver.next(gov, AskAffairActivity.class);
        AppDriver.click(ask.findViewById(R.id.commit_btn));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        Screens.type(ask, R.id.title_view, "标题");
        AppDriver.click(ask.findViewById(R.id.commit_btn));
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        // Settling first gives a stray request time to arrive. An empty log for the save path then
        // shows that the form sent nothing.
        AppDriver.settle(300);
        assertTrue(backend.requests("/feedback/saveFeedback").isEmpty());
    }
}
