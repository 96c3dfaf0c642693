/*
 * Tests the air ticket query from the route form to the flight list. The first test picks a
 * destination in the airport city picker and a weekday from the calendar, then searches. It checks
 * the airport codes, the date the backend was asked for, the flight listed and the route saved to
 * history. The second seeds history with a city the airport list lacks, checks that the search is
 * refused and that history can be cleared. The third checks that the picker's header row is not
 * taken as a city.
 */
package com.calvivik.mydy.activities.traffic.airplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.traffic.Traffic;
import com.calvivik.mydy.activities.traffic.data_bm.airplane.MKSelectCity_airplane;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DYQueryAirplaneTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void airportCityFromThePinyinListAndADateFindFlightsAndKeepTheRoute() {
        DYQueryAirplane air = Traffic.mode(R.id.mkTypeAir, DYQueryAirplane.class);
        AppDriver.click(air.findViewById(R.id.station2));
        MKSelectCity_airplane picker = AppDriver.next(air, MKSelectCity_airplane.class);
        // The city list loads from the backend, so it is given time to fill before its rows are
        // read.
        AppDriver.settle(1000);
        ListView cities = picker.findViewById(R.id.country_lvcountry);
        // Only the first five rows are compared. Rows without a city name, such as headers, are
        // already left out by rows.
        assertEquals(Arrays.asList("北京", "广州", "南京", "上海", "深圳"), Traffic.rows(cities, R.id.mkCityName).subList(0, 5));
        Traffic.tapItem(cities, "广州");
        // The chosen city reaches the form only through the picker's activity result, so it is
        // handed back before the form is checked.
        Traffic.returnResult(air, picker);
        assertEquals("广州", ((TextView) air.findViewById(R.id.station2)).getText().toString());

        Calendar wednesday = Traffic.next(Calendar.WEDNESDAY);
        AppDriver.click(air.findViewById(R.id.chooseDate));
        Traffic.pickDay(wednesday);
        // The weekday label follows the picked day, so a Wednesday shows 周三.
        assertEquals("周三", ((TextView) air.findViewById(R.id.dayOfWeek)).getText().toString());
        AppDriver.click(air.findViewById(R.id.mk_search_tick));
        DYQueryAirplaneTick tick = AppDriver.next(air, DYQueryAirplaneTick.class);
        Bundle query = tick.getIntent().getBundleExtra("data");
        // The bundle carries airport codes, not names: 南京, the default first station, becomes NKG,
        // and 广州 becomes CAN.
        assertEquals("NKG", query.getString("start"));
        assertEquals("CAN", query.getString("destination"));
        AppDriver.settle(1000);
        assertEquals(Arrays.asList("南方航空CZ3588"), Traffic.rows(tick.findViewById(R.id.mkTickListView), R.id.airplane));
        String date = new SimpleDateFormat("yyyy-MM-dd").format(wednesday.getTime());
        // The flight request carries the day as yyyy-MM-dd inside the params map of the recorded
        // request.
        assertEquals(date, ((Map<?, ?>) backend.awaitRequest("/flight/query").get("params")).get("date"));

        // A search saves the route as the two city names joined by a comma, and the history strip
        // shows the same route with " -- " between the names.
        assertEquals("南京,广州", AppSPManager.getInstance().getString("mkDyBusQueryAirplaneHis", ""));
        MKHorListView history = air.findViewById(R.id.hisListView);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("南京 -- 广州", history.getAdapter().getItem(0));
    }

    @Test
    public void aRouteFromHistoryWithACityTheAirportListLacksIsRefusedAndHistoryClears() {
        AppSPManager.getInstance().putString("mkDyBusQueryAirplaneHis", "南京,云城");
        DYQueryAirplane air = Traffic.mode(R.id.mkTypeAir, DYQueryAirplane.class);
        // Waiting for the airport city request means the list that 云城 is checked against has
        // loaded before the route is searched.
        backend.awaitRequest("/dybus/flight/city");
        AppDriver.settle(300);
        MKHorListView history = air.findViewById(R.id.hisListView);
        Traffic.tapItem(history, "南京 -- 云城");
        AppDriver.click(air.findViewById(R.id.mk_search_tick));
        // The refusal is a toast naming the city, and no ticket screen is started.
        assertEquals("云城 没有机场，请重新选择", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(air).getNextStartedActivity());

        Traffic.tapItem(history, "清除历史");
        // Clearing both hides the strip and empties the saved string.
        assertEquals(View.GONE, history.getVisibility());
        assertEquals("", AppSPManager.getInstance().getString("mkDyBusQueryAirplaneHis", ""));
    }

    @Test
    public void tappingTheCityListHeaderKeepsThePickerOpen() {
        DYQueryAirplane air = Traffic.mode(R.id.mkTypeAir, DYQueryAirplane.class);
        AppDriver.click(air.findViewById(R.id.station1));
        MKSelectCity_airplane picker = AppDriver.next(air, MKSelectCity_airplane.class);
        AppDriver.settle(1000);
        Traffic.tapItem(picker.findViewById(R.id.country_lvcountry), "历史记录");
        // A header row holds no city, so tapping it must not finish the picker.
        assertFalse(picker.isFinishing());
    }
}
