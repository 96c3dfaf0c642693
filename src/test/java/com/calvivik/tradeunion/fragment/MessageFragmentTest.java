/*
 * Checks the message tab of the main shell. The type spinner shows each notice type with its
 * unread count, and the list shows the selected type's notices. Tapping the mark-all control sends
 * one setRead for that type, then clears its count, lowers the shell's badge and hides the unread
 * marker. typesWithCounts rebuilds each spinner label as the user sees it from the drop-down rows.
 */
package com.calvivik.tradeunion.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The message tab lists the first type's notices with each type's unread count; "全部已读" clears that type. */
    @Test
    public void messageTabListsNoticesByTypeAndMarksATypeRead() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        AppDriver.click(main.findViewById(R.id.tab_message_tv));
        AppDriver.settle(1000);
        View tab = Union.fragment(main, MessageFragment.class).requireView();
        Spinner types = tab.findViewById(R.id.message_spinner_tv);
        // Both types start with two unread notices, so the shell's badge starts at four.
        assertEquals(List.of("系统通知 2", "活动通知 2"), typesWithCounts(types));
        List<String> notices = Union.texts(tab.findViewById(R.id.recycler_view_id));
        assertEquals(List.of("会费缴纳通知", "2024-05-11 10:00:00", "会员信息核对提醒", "2024-05-10 10:00:00"), notices);

        AppDriver.click(tab.findViewById(R.id.operation_tv_id));
        Map<String, Object> read = backend.awaitRequest("/ghNotice/all/setRead");
        // Type "1" is the selected first entry, 系统通知; only that type is marked read.
        assertEquals("1", ((Map<?, ?>) read.get("params")).get("ghNoticeType"));
        AppDriver.settle(1000);
        // The cleared type's count view is no longer visible, so its label loses the number.
        assertEquals(List.of("系统通知", "活动通知 2"), typesWithCounts(types));
        // Four minus the two cleared leaves the two unread notices of 活动通知.
        assertEquals("2", main.<TextView>findViewById(R.id.unread_count_tv).getText().toString());
        // The tab's own unread marker goes away once the listed type has nothing unread.
        assertEquals(View.GONE, tab.findViewById(R.id.unread_view_id).getVisibility());
    }

    /**
     * Asks the adapter for each drop-down row with no view to reuse, so the labels follow the
     * adapter's current data rather than whatever is on screen.
     */
    private static List<String> typesWithCounts(Spinner types) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            View row = types.getAdapter().getDropDownView(i, null, types);
            TextView count = row.findViewById(R.id.message_count_tv);
            // The count appears, after a space, only while its view is visible; a hidden count
            // leaves the bare type name.
            out.add(((TextView) row.findViewById(R.id.message_type_tv)).getText()
                    + (count.getVisibility() == View.VISIBLE ? " " + count.getText() : ""));
        }
        return out;
    }
}
