/*
 * Exercises the "my" tab for member 10001 and non-member 10003 through Club.myTab. For a member it
 * checks the profile card, the score and the seven-day sign-in strip. It then signs in for today,
 * signs a missed day late and tries today twice. For a non-member it checks the join button and
 * the refusal on member-only rows. The text helper reads a TextView's current string by id.
 */
package com.calvivik.tradeunion.fragment;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A member's tab: phone, card, the week's strip; signing in today raises the total read back. */
    @Test
    public void memberSignsInTodayAndTheTotalGoesUp() {
        View my = Club.myTab(backend, "10001");
        // The name field holds the member's phone number.
        assertEquals("13800000001", text(my, R.id.name_tv_id));
        assertEquals(View.GONE, my.findViewById(R.id.want_to_join_club_iv).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.qr_code_iv).getVisibility());
        // The starting score is 12; each sign-in adds one.
        assertEquals("12", text(my, R.id.integral_num_tv));
        RecyclerView week = my.findViewById(R.id.recycler_view);
        assertEquals(7, week.getAdapter().getItemCount());
        // The strip has seven days with today at the last position, index 6, still offering a
        // sign-in.
        assertEquals(List.of("今天", "签到"), Union.texts(week.getChildAt(6)));
        AppDriver.click(my.findViewById(R.id.sign_card_view));
        backend.awaitRequest("/ghMember/signIn");
        AppDriver.settle(1000);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // One sign-in today moves the score from 12 to 13.
        assertEquals("13", text(my, R.id.integral_num_tv));
        assertEquals("已签到", text(my, R.id.sign_status_tv));
        assertEquals(View.VISIBLE, week.getChildAt(6).findViewById(R.id.check_mark_ll).getVisibility());
    }

    /** A missed day is signed late (type 3, its own date); a second sign-in today is refused. */
    @Test
    public void missedDayIsSignedLateAndTodayOnlyOnce() {
        View my = Club.myTab(backend, "10001");
        RecyclerView week = my.findViewById(R.id.recycler_view);
        // Index 5, the day before today, has no sign-in, so it offers a late sign-in.
        View yesterday = week.getChildAt(5).findViewById(R.id.content_ll);
        assertEquals("补签", ((TextView) yesterday.findViewById(R.id.sign_status_tv)).getText().toString());
        AppDriver.click(yesterday);
        java.util.Map<?, ?> sent = (java.util.Map<?, ?>) backend.awaitRequest("/ghMember/signIn").get("params");
        // A late sign-in sends type "3" along with that day's own date, not today's.
        assertEquals("3", sent.get("type"));
        // The date is yesterday in ISO form, for example 2024-05-12 when today is 2024-05-13.
        assertEquals(java.time.LocalDate.now().minusDays(1).toString(), sent.get("signInDate"));
        AppDriver.settle(1000);
        assertEquals(View.VISIBLE, week.getChildAt(5).findViewById(R.id.check_mark_ll).getVisibility());
        AppDriver.click(my.findViewById(R.id.sign_card_view));
        // The longer pause lets the first sign-in finish before the second tap.
        AppDriver.settle(1500);
        AppDriver.click(my.findViewById(R.id.sign_card_view));
        AppDriver.settle(1000);
        // The second tap on the same day is refused with this toast.
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        // 12 plus one for the late day plus one for today gives 14; the refused tap adds nothing.
        assertEquals("14", text(my, R.id.integral_num_tv));
    }

    /** Not a member: grey card with the join button, no score, member rows refused. */
    @Test
    public void nonMemberSeesTheJoinButtonAndIsRefusedTheMemberRows() {
        View my = Club.myTab(backend, "10003");
        assertEquals(View.VISIBLE, my.findViewById(R.id.want_to_join_club_iv).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.score_ll).getVisibility());
        // Each member-only row is tapped with the toast history cleared first, so a stale toast
        // from an earlier row cannot satisfy the check.
        for (int row : new int[] {R.id.info_ll_id, R.id.change_group_ll, R.id.my_collection_ll}) {
            ShadowToast.reset();
            AppDriver.click(my.findViewById(row));
            assertEquals("您当前不是工会会员~", ShadowToast.getTextOfLatestToast());
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
