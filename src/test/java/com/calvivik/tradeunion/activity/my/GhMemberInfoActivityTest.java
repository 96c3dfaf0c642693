/*
 * Covers the member-record check dialog shown on entering the main page, and the record page. The
 * first test edits the record from the dialog and is refused while the work unit is empty. It then
 * submits with verify type 2 and sees the changed name both in the dialog, which is asked again,
 * and on the record page opened from the "my" tab. The second test closes the dialog (type 1),
 * gets it again, confirms it (type 3), and then gets no dialog on the next entry.
 * ShadowDialog.reset before each re-entry keeps an earlier dialog from being the one read.
 */
package com.calvivik.tradeunion.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.Club;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;
import com.calvivik.tradeunion.dialog.GhInfoAlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The member's record: the entry check's "edit" and "close", and the record page of the "my" tab. */
@RunWith(RobolectricTestRunner.class)
public class GhMemberInfoActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void recordCorrectedFromTheEntryCheckIsReadBack() {
        // Union.open enters the main page as member 10001, and the record check dialog is already
        // showing for AppDriver.dialog to find.
        TradeUnionMainActivity main = Union.open(backend, "10001");
        AppDriver.click(AppDriver.dialog().findViewById(R.id.edit_tv));
        GhMemberInfoActivity info = AppDriver.next(main, GhMemberInfoActivity.class);
        assertEquals("林晓", info.<TextView>findViewById(R.id.name_edt_id).getText().toString());
        info.<TextView>findViewById(R.id.name_edt_id).setText("林小晓");
        info.<TextView>findViewById(R.id.work_unit_edt_id).setText("");
        AppDriver.click(info.findViewById(R.id.submit_card_view));
        // Emptying the work unit makes the form refuse to submit, proving that field is required.
        assertEquals("请输入工作单位", ShadowToast.getTextOfLatestToast());
        info.<TextView>findViewById(R.id.work_unit_edt_id).setText("政务中心");
        AppDriver.settle(1000);
        AppDriver.click(info.findViewById(R.id.submit_card_view));
        // The submit click raises a dialog, and its right button leads to the type-2 request
        // awaited next.
        AppDriver.click(AppDriver.dialog().findViewById(com.calvivik.dialog.R.id.alert_right));
        backend.awaitRequest("/ghMember/submitGhMemberVerify/2");
        AppDriver.settle(1000);
        assertTrue(info.isFinishing());
        ShadowDialog.reset();
        // Re-entering through the "my" tab label makes the check run again; the reset above keeps
        // the old dialog from being read.
        main = Club.reopen(main.findViewById(R.id.tab_my_tv));
        assertEquals("林小晓", ((TextView) AppDriver.dialog().findViewById(R.id.member_name_tv)).getText().toString()); // asked again: changed, not confirmed
        View my = Club.my(main);
        AppDriver.click(my.findViewById(R.id.info_ll_id));
        info = AppDriver.next((Activity) my.getContext(), GhMemberInfoActivity.class);
        assertEquals("林小晓", info.<TextView>findViewById(R.id.name_edt_id).getText().toString());
        assertEquals("政务中心", info.<TextView>findViewById(R.id.work_unit_edt_id).getText().toString());
    }

    /** Closing the check puts it off (type 1): it is shown again on the next entry; confirming it (type 3) ends it. */
    @Test
    public void closedEntryCheckIsAskedAgainUntilConfirmed() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        Dialog check = AppDriver.dialog();
        AppDriver.click(check.findViewById(R.id.close_iv));
        // The verify type is the last path segment; closing sends type 1 with the record id 20001
        // in the params.
        Map<?, ?> sent = (Map<?, ?>) backend.awaitRequest("/ghMember/submitGhMemberVerify/1").get("params");
        assertEquals("20001", sent.get("ghMemberId"));
        assertTrue(!check.isShowing());
        ShadowDialog.reset();
        main = Club.reopen(main.findViewById(R.id.tab_my_tv));
        check = AppDriver.dialog();
        assertTrue(check instanceof GhInfoAlertDialog);
        AppDriver.click(check.findViewById(R.id.confirm_tv));
        backend.awaitRequest("/ghMember/submitGhMemberVerify/3");
        AppDriver.settle(500);
        ShadowDialog.reset();
        // The number of check requests made so far lets the loop below wait until the new entry
        // has asked again. Without it, the final assertion could run before the dialog had a
        // chance to show.
        int asked = backend.requests("/firstGhMemberVerify").size();
        Club.reopen(main.findViewById(R.id.tab_my_tv));
        // Waits at most fifty steps of 100 ms, about five seconds, for one more check request,
        // then a further 500 ms for any dialog to appear.
        for (int i = 0; i < 50 && backend.requests("/firstGhMemberVerify").size() == asked; i++) {
            AppDriver.settle(100);
        }
        AppDriver.settle(500);
        // Other dialogs may be shown, but none may be the record check.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof GhInfoAlertDialog));
    }
}
