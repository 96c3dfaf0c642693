/*
 * Tests the flight list reached from the air query's default route. It covers asking again for
 * another day through the date strip, sorting, filtering by airline and returning to the default
 * order. It also covers the prompt shown when the list comes back after going stale, and sharing
 * from the menu. flights opens the list and waits for the first reply, and shown reads the flight
 * names in list order.
 */
package com.calvivik.mydy.activities.traffic.airplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.traffic.Traffic;
import com.calvivik.mydy.activities.traffic.common.MKTransactionConstant;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DYQueryAirplaneTickTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** 南京 -- 北京 from the query screen's defaults. */
    private static DYQueryAirplaneTick flights() {
        DYQueryAirplane air = Traffic.mode(R.id.mkTypeAir, DYQueryAirplane.class);
        AppDriver.click(air.findViewById(R.id.mk_search_tick));
        DYQueryAirplaneTick tick = AppDriver.next(air, DYQueryAirplaneTick.class);
        // Gives the first query's reply time to fill the list before a test changes anything.
        AppDriver.settle(500);
        return tick;
    }

    private static List<String> shown(DYQueryAirplaneTick tick) {
        return Traffic.rows(tick.findViewById(R.id.mkTickListView), R.id.airplane);
    }

    @Test
    public void theDateStripAsksForTheFlightsOfThatDay() {
        DYQueryAirplaneTick tick = flights();
        Traffic.tapDate(tick, Traffic.next(Calendar.TUESDAY));
        // Each day gets its own reply: a Tuesday lists one flight and a Monday two, in the order
        // the backend gives them.
        assertEquals(Arrays.asList("东方航空MU2851"), shown(tick));
        Traffic.tapDate(tick, Traffic.next(Calendar.MONDAY));
        assertEquals(Arrays.asList("东方航空MU2851", "中国国航CA1832"), shown(tick));
    }

    @Test
    public void sortingAndFilteringChangeTheListAndDefaultAsksAgain() {
        DYQueryAirplaneTick tick = flights();
        Traffic.tapDate(tick, Traffic.next(Calendar.MONDAY));
        AppDriver.click(tick.findViewById(R.id.tab3));
        // The sort dialog's rows are found by text inside its window. High-to-low price reverses
        // the Monday order, putting CA1832 first.
        Traffic.tapItem(AppDriver.dialog().getWindow().getDecorView(), "价格  高 - 低");
        assertEquals(Arrays.asList("中国国航CA1832", "东方航空MU2851"), shown(tick));

        AppDriver.click(tick.findViewById(R.id.tab1));
        Dialog filter = AppDriver.dialog();
        Traffic.tapItem(filter.getWindow().getDecorView(), "航空公司");
        ListView options = filter.findViewById(R.id.filterListView);
        // The airline's check box sits in the same row as its name, so it is found through the
        // parent of the name's view.
        AppDriver.click(((android.view.View) AppDriver.withText(options, "东方航空").getParent()).findViewById(R.id.check));
        AppDriver.click(filter.findViewById(R.id.mkAirplaneConfirm));
        assertEquals(Arrays.asList("东方航空MU2851"), shown(tick));

        AppDriver.click(tick.findViewById(R.id.tab2));
        // Default sends a new query, so it needs the longer settle, and both flights come back
        // without the airline filter.
        Traffic.tapItem(AppDriver.dialog().getWindow().getDecorView(), "默认");
        AppDriver.settle(700);
        assertEquals(Arrays.asList("东方航空MU2851", "中国国航CA1832"), shown(tick));
    }

    @Test
    public void aListOverAMinuteOldAsksToRefreshOnReturnAndTheMenuShares() {
        DYQueryAirplaneTick tick = flights();
        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        // Pause and stop, then restart, start and resume, replay leaving the screen and returning
        // in the order Android uses.
        device.callActivityOnPause(tick);
        device.callActivityOnStop(tick);
        // Moving the shared refresh stamp back 61 seconds makes the list look more than a minute
        // old when the screen resumes.
        MKTransactionConstant.AIRPLANE_TICK_REFRESH_TIME -= 61 * 1000;
        device.callActivityOnRestart(tick);
        device.callActivityOnStart(tick);
        device.callActivityOnResume(tick);
        Dialog outdate = AppDriver.dialog();
        // Confirming closes the prompt and resets the stamp to the current time, which the check
        // below sees as less than a minute ago.
        AppDriver.click(outdate.findViewById(R.id.confirm));
        assertFalse(outdate.isShowing());
        assertTrue(System.currentTimeMillis() - MKTransactionConstant.AIRPLANE_TICK_REFRESH_TIME < 60 * 1000);

        AppDriver.click(tick.findViewById(R.id.menuMore));
        // The menu is a popup window rather than a dialog, so it is fetched as the application's
        // latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Traffic.tapItem(menu.getContentView(), "分享");
        assertTrue(AppDriver.dialog().findViewById(R.id.mkShareWechart) != null);
    }
}
