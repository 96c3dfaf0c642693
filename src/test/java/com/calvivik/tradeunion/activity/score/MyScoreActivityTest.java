/*
 * Signs member 10001 in from the "my" tab, then opens the score page. It checks that today's total
 * is 1 and that the sign-in is the first of three detail rows.
 */
package com.calvivik.tradeunion.activity.score;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.Club;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyScoreActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** After today's sign-in the score page shows today's point and the sign-in first in the detail list. */
    @Test
    public void scoreDetailsListTodaysSignInFirst() {
        View my = Club.myTab(backend, "10001");
        AppDriver.click(my.findViewById(R.id.sign_card_view));
        // The score-total request is awaited after the sign-in, and the pause lets the tab refresh
        // before the score entry is clicked.
        backend.awaitRequest("/ghMember/getGhScoreTotal");
        AppDriver.settle(1000);
        AppDriver.click(my.findViewById(R.id.integral_ll));
        Activity score = AppDriver.next((Activity) my.getContext(), MyScoreActivity.class);
        AppDriver.settle(1000);
        assertEquals("1", ((TextView) score.findViewById(R.id.point_tv)).getText().toString());
        RecyclerView details = score.findViewById(R.id.recycler_view);
        assertEquals(3, details.getAdapter().getItemCount()); // with the two earlier scores
        // Union.texts flattens the rows' texts in order. Index 0 is the first row's label and
        // index 2 its points, so the first row reads 签到 with +1.
        assertEquals(List.of("签到", "+1"), List.of(Union.texts(details).get(0), Union.texts(details).get(2)));
    }
}
