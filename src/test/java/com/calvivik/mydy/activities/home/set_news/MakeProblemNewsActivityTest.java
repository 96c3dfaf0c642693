/*
 * Drives the clue-posting form end to end under Robolectric against the BackendRule fake server.
 * Each test opens the politics screen as member 10001, steps into the clue list and then its form,
 * and checks what the server received and what the screens show. clueList keeps the politics
 * screen in a field, so a second call in the same test reuses that activity instead of launching
 * the app again. The first test depends on this to come back to a newly started clue list after
 * leaving it. Toasts are read through ShadowToast, so each check sees only the latest one.
 */
package com.calvivik.mydy.activities.home.set_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MakeProblemNewsActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Set on the first clueList call and reused only within one test, because JUnit makes a new
     * instance for every test method.
     */
    private AskPoliticsActivity politics;

    private ProvideNewsActivity clueList() {
        if (politics == null) {
            politics = Screens.openApp(AppDriver.homeAs("10001"), false, "网络问政", AskPoliticsActivity.class);
        }
        // Every call taps the entry again, so each call returns a newly started clue list, not the
        // one returned earlier.
        AppDriver.click(politics.findViewById(R.id.iv_bl));
        return AppDriver.next(politics, ProvideNewsActivity.class);
    }

    /** A posted clue heads the clue list when it is opened again, and search finds it. */
    @Test
    public void postedClueShowsInListAndSearch() {
        ProvideNewsActivity clues = clueList();
        AppDriver.click(clues.findViewById(R.id.setNews));
        MakeProblemNewsActivity form = AppDriver.next(clues, MakeProblemNewsActivity.class);
        Screens.type(form, R.id.title, "河边护栏松动");
        Screens.type(form, R.id.question, "滨河路护栏松动，存在安全隐患");
        Screens.submit(form, R.id.submit, backend, "/feedback/saveFeedback");

        // Closing the list and opening a new one makes the rows read after the settle come from a
        // fresh load, not from the list that was open while posting.
        AppDriver.click(clues.findViewById(R.id.mkMyReturn));
        clues = clueList();
        AppDriver.settle(500);
        // Screens.rows reads R.id.context in each row, so the newly posted title has to be at
        // index 0.
        assertEquals("河边护栏松动", Screens.rows(clues, R.id.content).get(0));
        AppDriver.click(clues.findViewById(R.id.searchApp));
        SearchQuestions search = AppDriver.next(clues, SearchQuestions.class);
        Screens.type(search, R.id.tv_sousuo, "护栏");
        AppDriver.settle(800);
        assertEquals(java.util.List.of("河边护栏松动"), Screens.rows(search, R.id.newsListView));
    }

    /** A refused post (the login ran out meanwhile) shows the server's message and keeps the form. */
    @Test
    public void refusedPostKeepsTheForm() {
        ProvideNewsActivity clues = clueList();
        AppDriver.click(clues.findViewById(R.id.setNews));
        MakeProblemNewsActivity form = AppDriver.next(clues, MakeProblemNewsActivity.class);
        // Replacing the stored token after the form has opened makes only the post fail. The test
        // therefore covers the server's refusal and not the redirect a guest gets before reaching
        // the form.
        AppSPManager.getInstance().putString("user_token", "expired");
        Screens.type(form, R.id.title, "标题");
        Screens.type(form, R.id.question, "问题");
        AppDriver.click(form.findViewById(R.id.submit));
        backend.awaitRequest("/feedback/saveFeedback");
        AppDriver.settle(500);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The refused post must leave nothing in the fake server's feedback data.
        assertFalse(backend.data("feedback").contains("标题"));
    }

    /** Title first, then question: each empty field stops the post with its own message. */
    @Test
    public void emptyFieldsAreRefused() {
        ProvideNewsActivity clues = clueList();
        AppDriver.click(clues.findViewById(R.id.setNews));
        MakeProblemNewsActivity form = AppDriver.next(clues, MakeProblemNewsActivity.class);
        // Both fields are empty at this point, so this toast shows only if the title is checked
        // before the question.
        AppDriver.click(form.findViewById(R.id.submit));
        assertEquals("请输入您的标题", ShadowToast.getTextOfLatestToast());
        Screens.type(form, R.id.title, "标题");
        AppDriver.click(form.findViewById(R.id.submit));
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(300);
        // The settle gives any late asynchronous post time to arrive, so an empty request list
        // means no request was sent.
        assertTrue(backend.requests("/feedback/saveFeedback").isEmpty());
    }
}
