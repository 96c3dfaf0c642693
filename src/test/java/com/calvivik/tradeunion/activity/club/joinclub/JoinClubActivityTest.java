/*
 * Covers the membership application for sign-in 10002, who is not yet a member. The first test
 * uses fill to complete every field, adds an ID photo, submits, and then checks the toast, the
 * stored member record and the reloaded "my" tab. The second test submits too early twice to see
 * the form's local checks in their order. It then submits a filled form with a wrong SMS code and
 * expects the server's error to leave the form open. fill is public and static so both tests can
 * use it, and it takes the backend so it can read the SMS code that was sent.
 */
package com.calvivik.tradeunion.activity.club.joinclub;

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
public class JoinClubActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Someone not yet a member fills the form (group from the tree, SMS code, ID, photo) and is a member on reload. */
    @Test
    public void joinFormMakesTheApplicantAMember() throws Exception {
        View my = Club.myTab(backend, "10002");
        JoinClubActivity join = fill(backend, my, "王一", "320101199001010011");
        // The photo goes through the front ID image slot; the stored record is later expected to
        // hold its uploaded URL under idCardPicCorrect.
        Club.photo(backend, join, join.findViewById(R.id.idcard_front_img_layout).findViewById(R.id.select_img));
        AppDriver.click(join.findViewById(R.id.submit_card_view));
        backend.awaitRequest("/ghMember/applyGhMember");
        AppDriver.settle(1000);
        assertEquals("入会申请已提交！", ShadowToast.getTextOfLatestToast());
        assertTrue(join.isFinishing());
        String members = backend.data("ghMembers");
        // The whole stored text is passed as the failure message, so a missing field shows the
        // full record.
        assertTrue(members, members.contains("\"memberId\":\"10002\"") && members.contains("\"ghGroupName\":\"教育系统工会\"")
                && members.contains("\"idCardPicCorrect\":\"http"));
        my = Club.my(Club.reopen(my));
        // After the reload the join entry is hidden and the score section is shown, which is how
        // the tab marks a member.
        assertEquals(View.GONE, my.findViewById(R.id.want_to_join_club_iv).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.score_ll).getVisibility());
    }

    /** The form's own checks, in order, and a wrong SMS code answered by the server without the appeal offer. */
    @Test
    public void emptyFieldsAndAWrongCodeAreRefused() {
        View my = Club.myTab(backend, "10002");
        AppDriver.click(my.findViewById(R.id.want_to_join_club_iv));
        JoinClubActivity join = AppDriver.next((Activity) my.getContext(), JoinClubActivity.class);
        AppDriver.click(join.findViewById(R.id.submit_card_view));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        join.<TextView>findViewById(R.id.name_edt_id).setText("王一");
        AppDriver.settle(1000);
        AppDriver.click(join.findViewById(R.id.submit_card_view));
        // Only the name has been entered, so the next check in order, the group choice, is the one
        // that refuses.
        assertEquals("请选择工会分组", ShadowToast.getTextOfLatestToast()); // the first sex is taken by default
        // The half-filled form is closed so that fill starts from a fresh join screen.
        join.finish();
        join = fill(backend, my, "王一", "320101199001010011");
        // This overwrites the correct code that fill entered with one the server will reject.
        join.<TextView>findViewById(R.id.code_edt_id).setText("000000x");
        AppDriver.click(join.findViewById(R.id.submit_card_view));
        backend.awaitRequest("/ghMember/applyGhMember");
        AppDriver.settle(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The form must stay open, and the latest dialog must not be the app's custom AlertDialog,
        // so the server's code error shows as a toast only.
        assertTrue(!join.isFinishing() && !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.calvivik.dialog.customdialog.AlertDialog));
    }

    /** Opens the join form from the "my" tab and fills every required field. */
    public static JoinClubActivity fill(BackendRule backend, View my, String name, String idCard) {
        AppDriver.click(my.findViewById(R.id.want_to_join_club_iv));
        JoinClubActivity join = AppDriver.next((Activity) my.getContext(), JoinClubActivity.class);
        join.<TextView>findViewById(R.id.name_edt_id).setText(name);
        // The group is picked from the tree in two levels, the parent and then the child.
        Club.pick(join, join.findViewById(R.id.group_ll_id), "市总工会", "教育系统工会");
        assertEquals("教育系统工会", join.<TextView>findViewById(R.id.group_type_tv_id).getText().toString());
        join.<TextView>findViewById(R.id.work_unit_edt_id).setText("电子厂");
        AppDriver.click(join.findViewById(R.id.send_code_tv));
        backend.awaitRequest("/ghMember/getSmsCode");
        String phone = ((TextView) join.findViewById(R.id.phone_tv_id)).getText().toString();
        // The code is read from the backend by the phone number shown on the form, so it matches
        // the code the server sent.
        join.<TextView>findViewById(R.id.code_edt_id).setText(backend.smsCode(phone));
        Club.pick(join, join.findViewById(R.id.idcard_ll_id), "居民身份证");
        join.<TextView>findViewById(R.id.card_num_edt_id).setText(idCard);
        AppDriver.settle(1000);
        // The toast checked here comes from the code request and must name the same phone the code
        // was read for.
        assertEquals("短信已发送至" + phone, ShadowToast.getTextOfLatestToast());
        return join;
    }
}
