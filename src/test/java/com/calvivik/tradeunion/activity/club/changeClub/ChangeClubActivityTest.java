/*
 * Walks sign-in 10001 through a group transfer. The change screen first shows the current group
 * and refuses a submit that has no target. It then takes a target chosen on the search screen and
 * sends the application. Success is checked three ways: the toast with the finished screen, the
 * stored change record, and the current group read back after the "my" tab is reopened.
 */
package com.calvivik.tradeunion.activity.club.changeClub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.Club;
import com.calvivik.tradeunion.activity.group.GroupSelectSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangeClubActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A group found by name is chosen and applied for; the member's group read back is the new one. */
    @Test
    public void memberMovesToAGroupFoundByName() {
        View my = Club.myTab(backend, "10001");
        ChangeClubActivity change = open(my);
        assertEquals("城区机关工会", text(change, R.id.original_group_type_tv_id));
        AppDriver.click(change.findViewById(R.id.submit_card_view));
        // A submit before any target is picked stops at the form's own check, which raises a toast
        // asking for the target union.
        assertEquals("请选择目的工会", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult started = Club.startFor(change, change.findViewById(R.id.target_group_ll_id));
        GroupSelectSearchActivity search = AppDriver.start(started.intent);
        search.<TextView>findViewById(R.id.filter_edit_id).setText("企业");
        // The pause lets the search run for the filter text before the list is read; the query
        // must match exactly one group.
        AppDriver.settle(1500);
        ListView found = search.findViewById(R.id.common_list_view_id);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        Union.tap(AppDriver.withText(found, "开发区企业工会"));
        AppDriver.click(search.findViewById(R.id.sure_tv));
        // The search screen's result is handed back to the change screen by hand, because
        // Robolectric does not deliver it by itself.
        shadowOf(change).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("开发区企业工会", text(change, R.id.target_group_type_tv_id));
        AppDriver.settle(1000);
        AppDriver.click(change.findViewById(R.id.submit_card_view));
        backend.awaitRequest("/ghMember/applyChangeGroup");
        AppDriver.settle(1000);
        assertEquals("转会申请已提交！", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // The stored change must carry group id 3201 for the group picked in the search.
        assertTrue(backend.data("ghGroupChanges").contains("\"ghGroupId\":\"3201\""));
        // Reopening the tab reloads the member, so the "original group" field now shows the group
        // the member moved to.
        change = open(Club.my(Club.reopen(my)));
        assertEquals("开发区企业工会", text(change, R.id.original_group_type_tv_id));
    }

    /**
     * Opens the change screen from the given "my" view's entry and returns the activity that the
     * click started.
     */
    private static ChangeClubActivity open(View my) {
        AppDriver.click(my.findViewById(R.id.change_group_ll));
        return AppDriver.next((Activity) my.getContext(), ChangeClubActivity.class);
    }

    private static String text(Activity a, int id) {
        return a.<TextView>findViewById(id).getText().toString();
    }
}
