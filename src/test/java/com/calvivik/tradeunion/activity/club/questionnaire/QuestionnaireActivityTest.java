/*
 * Opens the survey screen from the services of sign-in 10001 and checks its title and the
 * empty-state row in its list.
 */
package com.calvivik.tradeunion.activity.club.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.Club;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The survey screen loads nothing (its load only stops the spinners): an empty list under its title. */
    @Test
    public void surveyScreenShowsAnEmptyList() {
        QuestionnaireActivity survey = Club.app(backend, "10001", "问卷调查", QuestionnaireActivity.class);
        assertEquals("问卷调查", survey.<TextView>findViewById(R.id.title_tv_id).getText().toString());
        // The check passes only if withText finds a view showing the empty-data text inside the
        // list.
        assertNotNull(AppDriver.withText(survey.findViewById(R.id.recycler_view_id), "暂无数据"));
    }
}
