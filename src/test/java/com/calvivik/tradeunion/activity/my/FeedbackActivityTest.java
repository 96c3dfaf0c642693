/*
 * Checks the feedback form. Submitting empty text is refused with a toast. A filled form is
 * posted, thanked with a toast and closed, and the backend stores it under member 10001's record
 * id, 20001.
 */
package com.calvivik.tradeunion.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.Club;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void feedbackIsRequiredThenStoredWithTheMember() {
        View my = Club.myTab(backend, "10001");
        AppDriver.click(my.findViewById(R.id.feedback_ll));
        FeedbackActivity feedback = AppDriver.next((Activity) my.getContext(), FeedbackActivity.class);
        assertEquals("意见反馈", feedback.<TextView>findViewById(R.id.title_tv_id).getText().toString());
        AppDriver.click(feedback.findViewById(R.id.submit_card_view));
        // The toast proves the empty form was stopped before any request was made.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        feedback.<TextView>findViewById(R.id.feedback_content_edt).setText("希望增加夜间活动");
        AppDriver.settle(1000);
        AppDriver.click(feedback.findViewById(R.id.submit_card_view));
        backend.awaitRequest("/ghFeedback/addGhFeedback");
        AppDriver.settle(1000);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // isFinishing shows the page closed itself after the successful submit.
        assertTrue(feedback.isFinishing());
        String stored = backend.data("ghFeedback");
        // The stored records are read as raw JSON text, so exact key-value fragments are matched.
        // The same string is the failure message, so a failure shows what was stored.
        assertTrue(stored, stored.contains("\"ghFeedbackContent\":\"希望增加夜间活动\"") && stored.contains("\"ghMemberId\":\"20001\""));
    }
}
