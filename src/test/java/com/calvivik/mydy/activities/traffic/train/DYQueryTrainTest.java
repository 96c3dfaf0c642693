/*
 * Tests the train query with 上海 picked as the second station. It covers swapping the stations
 * before searching, and keeping a picked city when the query screen is recreated while the picker
 * is open. It also covers the seats and stops each train shows, sorting by duration, and choosing
 * a departure window on a wheel in the filter sheet. toShanghai reaches the form through the
 * traffic entry and fills station2 through the city picker. trains reads the train numbers in list
 * order.
 */
package com.calvivik.mydy.activities.traffic.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.traffic.MKTraffic;
import com.calvivik.mydy.activities.traffic.Traffic;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.city.MKSelectCityActivity;
import com.calvivik.mydy.uilib.hoScroolView.MKWheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DYQueryTrainTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The train query with 上海 picked as the second station. */
    private static DYQueryTrain toShanghai() {
        DYQueryTrain train = Traffic.mode(R.id.mkTypeTrain, DYQueryTrain.class);
        AppDriver.click(train.findViewById(R.id.station2));
        MKSelectCityActivity picker = AppDriver.next(train, MKSelectCityActivity.class);
        ((TextView) picker.findViewById(R.id.filterEdit)).setText("shangh");
        // The pinyin prefix narrows the picker list so that 上海 is among its rows.
        AppDriver.settle(300);
        Traffic.tapItem((ListView) picker.findViewById(R.id.country_lvcountry), "上海");
        Traffic.returnResult(train, picker);
        return train;
    }

    private static List<String> trains(DYQueryTrainTick tick) {
        return Traffic.rows(tick.findViewById(R.id.trainListView), R.id.number);
    }

    @Test
    public void swappedStationsQueryTheTrainsOfThatDirectionAndKeepTheRoute() {
        DYQueryTrain train = toShanghai();
        // The swap makes 上海 the start and 云城 the destination, and both the sent bundle and the
        // history follow that swapped order.
        AppDriver.click(train.findViewById(R.id.change));
        AppDriver.click(train.findViewById(R.id.mk_search_tick));
        DYQueryTrainTick tick = AppDriver.next(train, DYQueryTrainTick.class);
        Bundle query = tick.getIntent().getBundleExtra("data");
        assertEquals("上海", query.getString("start"));
        assertEquals("云城", query.getString("destination"));
        assertEquals("上海,云城", AppSPManager.getInstance().getString("mkDyBusTrainHis", ""));
        AppDriver.settle(500);
        assertEquals(Arrays.asList("G7002"), trains(tick));
    }

    /** The screen is recreated (rotated, or reclaimed) while the city picker is open. */
    @Test
    public void aCityPickedAfterTheScreenWasRecreatedFillsTheTappedStation() {
        MKTraffic traffic = Traffic.openApp("出行票务", MKTraffic.class);
        AppDriver.click(traffic.findViewById(R.id.mkTypeTrain));
        // The query screen is built through a controller, from the intent that the tile tap
        // started, so the test can recreate it later.
        ActivityController<DYQueryTrain> train = Robolectric.buildActivity(DYQueryTrain.class, AppDriver.nextIntent(traffic)).setup();
        AppDriver.click(train.get().findViewById(R.id.station2));
        MKSelectCityActivity picker = AppDriver.next(train.get(), MKSelectCityActivity.class);
        // Recreation happens while the picker is open, and train.get() returns the new instance
        // afterwards.
        train.recreate();
        ((TextView) picker.findViewById(R.id.filterEdit)).setText("shangh");
        AppDriver.settle(300);
        Traffic.tapItem((ListView) picker.findViewById(R.id.country_lvcountry), "上海");
        // The result goes to the recreated screen, which must still know that the picker was
        // opened for station2.
        Traffic.returnResult(train.get(), picker);
        assertEquals("上海", ((TextView) train.get().findViewById(R.id.station2)).getText().toString());
    }

    @Test
    public void ticketsShowSeatsAndStopsAndSortByDuration() {
        DYQueryTrain train = toShanghai();
        AppDriver.click(train.findViewById(R.id.mk_search_tick));
        DYQueryTrainTick tick = AppDriver.next(train, DYQueryTrainTick.class);
        AppDriver.click(tick.findViewById(R.id.chooseDate));
        // Picking a Saturday on the ticket list's own calendar queries again, and that day lists
        // three trains in departure order.
        Traffic.pickDay(Traffic.next(Calendar.SATURDAY));
        assertEquals(Arrays.asList("G7001", "G7015", "D5603"), trains(tick));
        ListView list = tick.findViewById(R.id.trainListView);
        // A fresh view of the first train's row. Its seat grid lists only the classes that have a
        // price.
        View first = list.getAdapter().getView(0, null, list);
        List<String> seats = Traffic.rows(first.findViewById(R.id.trainSets), R.id.seat);
        assertEquals(4, seats.size()); // the seats with a price: 商务, 一等, 二等, 无座
        assertTrue(seats.containsAll(Arrays.asList("商务座:￥420.0/5张", "一等座:￥220.0/20张", "二等座:￥136.5/有")));
        assertTrue(seats.get(3), seats.get(3).startsWith("无座:￥136.5/无")); // the count the data give, not the price

        AppDriver.click(first.findViewById(R.id.moreInfo));
        // Opening the stops asks the backend for the line. Waiting for that request and then
        // settling lets the reply fill the row.
        backend.awaitRequest("/train/line");
        AppDriver.settle(500);
        // The row is built again, because the opened state shows only in a new view taken from the
        // adapter.
        View opened = list.getAdapter().getView(0, null, list);
        assertEquals(Arrays.asList("云城", "苏州", "上海"), Traffic.rows(opened.findViewById(R.id.infos), R.id.mkCellInfo2));

        AppDriver.click(tick.findViewById(R.id.trainTab2));
        // Tab 2 orders by duration, which moves G7015 ahead of G7001, and tab 1 restores the
        // departure order.
        assertEquals(Arrays.asList("G7015", "G7001", "D5603"), trains(tick));
        AppDriver.click(tick.findViewById(R.id.trainTab1));
        assertEquals(Arrays.asList("G7001", "G7015", "D5603"), trains(tick));
    }

    @Test
    public void theFilterSheetPicksADepartureWindowOnTheWheel() {
        DYQueryTrain train = toShanghai();
        AppDriver.click(train.findViewById(R.id.mk_search_tick));
        DYQueryTrainTick tick = AppDriver.next(train, DYQueryTrainTick.class);
        AppDriver.click(tick.findViewById(R.id.menuMore));
        Traffic.tapItem(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "筛选");
        Dialog filter = AppDriver.dialog();
        AppDriver.click(filter.findViewById(R.id.time1));
        Dialog wheelDialog = AppDriver.dialog();
        MKWheelView wheel = wheelDialog.findViewById(R.id.mkwWheel);
        // Scrolls by two ninths of the first child's height, which the check below expects to land
        // on 06:00 -- 12:00. The settle lets the scroll finish before confirm reads the choice.
        wheel.scrollTo(0, 2 * wheel.getChildAt(0).getHeight() / 9);
        AppDriver.settle(500);
        AppDriver.click(wheelDialog.findViewById(R.id.confirm));
        assertEquals("06:00 -- 12:00", ((TextView) filter.findViewById(R.id.time1)).getText().toString());
        AppDriver.click(filter.findViewById(R.id.mkTrain_Done));
        // Done closes the sheet.
        assertFalse(filter.isShowing());
    }
}
