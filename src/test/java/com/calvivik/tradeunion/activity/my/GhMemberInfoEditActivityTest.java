/*
 * Follows a join application that clashes with an existing record through to its appeal.
 * JoinClubActivityTest.fill fills the join form from member 10003's tab. Submitting shows a
 * conflict toast and a dialog whose right button opens the appeal page, pre-filled with the card
 * type and number. The appeal needs an SMS code and both ID-card photos before it is posted.
 * Afterwards the stored appeals hold the name and a photo URL, and the "my" tab shows an approval
 * status and refuses a new join.
 */
package com.calvivik.tradeunion.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.Club;
import com.calvivik.tradeunion.activity.club.joinclub.JoinClubActivity;
import com.calvivik.tradeunion.activity.club.joinclub.JoinClubActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GhMemberInfoEditActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * The applicant's phone is already on an unclaimed record, so the join is refused as a conflict;
     * the appeal (ID photos, SMS code) is kept and the page then reads "under review".
     */
    @Test
    public void conflictingJoinIsAppealedAndShownUnderReview() throws Exception {
        View my = Club.myTab(backend, "10003");
        JoinClubActivity join = JoinClubActivityTest.fill(backend, my, "陈可", "320101199501010022");
        AppDriver.click(join.findViewById(R.id.submit_card_view));
        Dialog offer = AppDriver.dialog();
        // The dialog and the toast both come from the one submit click, so the toast can be read
        // after the dialog is fetched.
        assertEquals("申请信息与已登记的会员信息冲突", ShadowToast.getTextOfLatestToast());
        AppDriver.click(offer.findViewById(com.calvivik.dialog.R.id.alert_right)); // 申诉
        GhMemberInfoEditActivity edit = AppDriver.next(join, GhMemberInfoEditActivity.class);
        assertEquals("居民身份证", edit.<TextView>findViewById(R.id.card_type_tv_id).getText().toString());
        assertEquals("320101199501010022", edit.<TextView>findViewById(R.id.card_num_edt_id).getText().toString());
        AppDriver.click(edit.findViewById(R.id.send_code_tv));
        backend.awaitRequest("/ghMember/getSmsCode");
        // The code is taken from the backend for phone 13800000003 rather than typed by hand, so
        // the seed must give this applicant that phone.
        edit.<TextView>findViewById(R.id.code_edt_id).setText(backend.smsCode("13800000003"));
        AppDriver.click(edit.findViewById(R.id.submit_card_view));
        // With a code but no photos, the submit is refused at the front-side picture.
        assertEquals("请上传身份证正面图片", ShadowToast.getTextOfLatestToast());
        // Each side is supplied through the select_img button inside its own layout.
        Club.photo(backend, edit, edit.findViewById(R.id.idcard_front_img_layout).findViewById(R.id.select_img));
        Club.photo(backend, edit, edit.findViewById(R.id.idcard_opposite_img_layout).findViewById(R.id.select_img));
        AppDriver.settle(1000);
        AppDriver.click(edit.findViewById(R.id.submit_card_view));
        backend.awaitRequest("/ghMember/submitGhMemberVerify");
        AppDriver.settle(1000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String appeals = backend.data("ghAppeals");
        // The back-side photo field must start with http, meaning it holds a URL rather than being
        // empty.
        assertTrue(appeals, appeals.contains("\"ghMemberName\":\"陈可\"") && appeals.contains("\"idCardPicAnti\":\"http"));
        my = Club.my(Club.reopen(my));
        // The approval status view appears on the re-entered "my" tab.
        assertEquals(View.VISIBLE, my.findViewById(R.id.approve_status).getVisibility());
        AppDriver.click(my.findViewById(R.id.want_to_join_club_iv));
        // This is the same toast the home grid gives an existing member, so the pending appeal now
        // blocks a new application.
        assertEquals("您已经是工会会员啦或者当前存在申请记录", ShadowToast.getTextOfLatestToast());
    }
}
