/*
 * Provides the search helper for online politics questions, and checks that a keyword finds the
 * matching questions and leaves out the others. The helper starts from any activity that has a
 * search_view button, so both the politics screen and the question list can use it.
 */
package com.calvivik.mydy.activities.home.gov;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.home.set_news.AskPoliticsActivity;
import com.calvivik.mydy.activities.home.set_news.Screens;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GovAffairSearchActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * The same id names two views: the button on the calling screen and the edit box on the search
     * screen that opens.
     */
    static GovAffairSearchActivity search(android.app.Activity from, String words) {
        AppDriver.click(from.findViewById(R.id.search_view));
        GovAffairSearchActivity search = AppDriver.next(from, GovAffairSearchActivity.class);
        EditText box = search.findViewById(R.id.search_view);
        box.setText(words);
        // The search is run by firing IME_ACTION_SEARCH on the box, not by the text change alone.
        // The 800 ms settle lets the results arrive.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.settle(800);
        return search;
    }

    /** The search key finds the questions (type 1) whose title or text holds the words. */
    @Test
    public void keywordFindsQuestions() {
        AskPoliticsActivity politics = Screens.openApp(AppDriver.homeAs("10001"), false, "网络问政", AskPoliticsActivity.class);
        GovAffairSearchActivity found = search(politics, "交通");
        assertTrue(Screens.shows(found, "学校周边交通拥堵"));
        assertFalse(Screens.shows(found, "小区门口路灯不亮"));
    }
}
