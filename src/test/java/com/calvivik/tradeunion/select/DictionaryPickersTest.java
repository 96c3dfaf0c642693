/*
 * Opens the hardship application as member 10001 and works its two cause pickers. The main-cause
 * wheel is dragged one row and confirmed, and the field then shows the cause with its kind. The
 * further-cause list accepts three choices and refuses a fourth, and its result is returned to the
 * form by hand. drag feeds the wheel a down, a move and an up, then lets the scroll settle.
 */
package com.calvivik.tradeunion.select;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.Union;
import com.calvivik.tradeunion.activity.club.trouble.TroubleHelpActivity;
import com.calvivik.tradeunion.activity.club.trouble.TroubleWorkerApplyActivity;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;
import com.calvivik.tradeunion.select.activity.MultiSelectSearchCommonActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The hardship application's pickers: causes as a two-level wheel, further causes as a multi-choice list. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryPickersTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void mainCauseWheelOffersTheChosenCausesKinds() {
        TroubleWorkerApplyActivity form = openHardshipForm();
        AppDriver.click(form.findViewById(R.id.main_poor_reason_ll));
        Dialog wheel = AppDriver.dialog();
        View left = wheel.findViewById(R.id.left_pv);
        // dy is negative, so the finger moves up by a fifth of the wheel's height.
        drag(left, -left.getHeight() / 5); // one row up: the next cause
        AppDriver.click(wheel.findViewById(R.id.sure));
        // The field joins the cause and its kind with a space.
        assertEquals("因灾 自然灾害", form.<TextView>findViewById(R.id.main_poor_reason_tv_id).getText().toString());
    }

    @Test
    public void furtherCausesTakeAtMostThree() {
        TroubleWorkerApplyActivity form = openHardshipForm();
        AppDriver.click(form.findViewById(R.id.second_poor_reason_ll));
        MultiSelectSearchCommonActivity picker = AppDriver.next(form, MultiSelectSearchCommonActivity.class);
        View list = picker.findViewById(R.id.list_view_id);
        // The fourth tap, 缺乏劳动力, exceeds the limit, is refused with a toast and stays unchosen.
        for (String cause : new String[] {"失业", "残疾", "子女就学", "缺乏劳动力"}) {
            Union.tap(AppDriver.withText(list, cause));
        }
        assertEquals("最多可选三项！", ShadowToast.getTextOfLatestToast());
        // Leaving through the return button still sets a result, which is passed back to the form
        // under the picker's intent.
        AppDriver.click(picker.findViewById(R.id.iv_return));
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The names come in tap order, each one followed by a comma, the last included.
        assertEquals("失业,残疾,子女就学,", form.<TextView>findViewById(R.id.second_poor_reason_tv_id).getText().toString());
    }

    /** A member: home, "困难帮扶", then the hardship application. */
    private TroubleWorkerApplyActivity openHardshipForm() {
        TradeUnionMainActivity main = Union.open(backend, "10001");
        Union.tap(AppDriver.withText(main.findViewById(R.id.menu_view_pager), "困难帮扶"));
        TroubleHelpActivity help = AppDriver.next(main, TroubleHelpActivity.class);
        AppDriver.settle(1000); // one tap a second
        AppDriver.click(help.findViewById(R.id.trouble_worker_rl));
        return AppDriver.next(help, TroubleWorkerApplyActivity.class);
    }

    /**
     * All three events share one down time; the move and the up come 50 ms apart at the same
     * offset, and the pause lets any fling or snap finish.
     */
    private static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppDriver.settle(300);
    }
}
