/*
 * Tests the coach query. A destination station is picked by typing its pinyin in the picker and a
 * date is chosen from the calendar, then the search runs. On the ticket list, the test changes the
 * day in the date strip and narrows the coaches by departure station and then by time of day.
 * coaches reads each row's departure time, so the lists compared are times in list order.
 */
package com.calvivik.mydy.activities.traffic.bus;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.traffic.Traffic;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.city.MKSelectCityActivity;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DYQueryBusTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static List<String> coaches(DYQueryBusTick tick) {
        return Traffic.rows(tick.findViewById(R.id.mkBusTickListView), R.id.time);
    }

    @Test
    public void stationFromThePickerAndADateFromTheCalendarQueryCoachesAndKeepTheRoute() {
        DYQueryBus bus = Traffic.mode(R.id.mkTypeBus, DYQueryBus.class);
        AppDriver.click(bus.findViewById(R.id.station2));
        MKSelectCityActivity picker = AppDriver.next(bus, MKSelectCityActivity.class);
        ((TextView) picker.findViewById(R.id.filterEdit)).setText("suz");
        AppDriver.settle(300);
        // The pinyin prefix typed above narrows the picker list so that 苏州 is among the rows that
        // get built.
        Traffic.tapItem((ListView) picker.findViewById(R.id.country_lvcountry), "苏州");
        Traffic.returnResult(bus, picker);
        AppDriver.click(bus.findViewById(R.id.chooseDate));
        Calendar saturday = Traffic.next(Calendar.SATURDAY);
        Traffic.pickDay(saturday);
        assertEquals("周六", ((TextView) bus.findViewById(R.id.dayOfWeek)).getText().toString());

        AppDriver.click(bus.findViewById(R.id.mk_search_tick));
        DYQueryBusTick tick = AppDriver.next(bus, DYQueryBusTick.class);
        Bundle query = tick.getIntent().getBundleExtra("data");
        // Coaches are queried by city name rather than code, and the first station defaults to 云城.
        assertEquals("云城", query.getString("start"));
        assertEquals("苏州", query.getString("destination"));
        // Only the day of the month is compared, not the whole Calendar that was sent.
        assertEquals(saturday.get(Calendar.DATE), ((Calendar) query.getSerializable("date")).get(Calendar.DATE));
        // History is written at search time, before the ticket list's reply has settled.
        assertEquals("云城,苏州", AppSPManager.getInstance().getString("mkDyBusQueryBusHis", ""));
        assertEquals("云城 -- 苏州", ((MKHorListView) bus.findViewById(R.id.hisListView)).getAdapter().getItem(0));
        AppDriver.settle(500);
        assertEquals(Arrays.asList("08:40"), coaches(tick));
    }

    @Test
    public void coachesFollowTheDateAndTheStationAndTimeFilters() {
        DYQueryBus bus = Traffic.mode(R.id.mkTypeBus, DYQueryBus.class);
        AppDriver.click(bus.findViewById(R.id.mk_search_tick));
        DYQueryBusTick tick = AppDriver.next(bus, DYQueryBusTick.class);
        // The search first runs for the default day, then the strip asks again: a Monday lists two
        // coaches and a Saturday three.
        Traffic.tapDate(tick, Traffic.next(Calendar.MONDAY));
        assertEquals(Arrays.asList("07:30", "10:00"), coaches(tick));
        Traffic.tapDate(tick, Traffic.next(Calendar.SATURDAY));
        assertEquals(Arrays.asList("07:30", "10:00", "15:20"), coaches(tick));

        AppDriver.click(tick.findViewById(R.id.busTab2));
        Traffic.tapItem(AppDriver.dialog().getWindow().getDecorView(), "南京南站");
        // The 南京南站 station filter keeps 07:30 and 15:20 out of the Saturday coaches.
        assertEquals(Arrays.asList("07:30", "15:20"), coaches(tick));
        AppDriver.click(tick.findViewById(R.id.busTab3));
        Traffic.tapItem(AppDriver.dialog().getWindow().getDecorView(), "下午 (12:00 -- 18:00)");
        // The afternoon window then leaves only 15:20, so the station filter stays in force under
        // the time filter.
        assertEquals(Arrays.asList("15:20"), coaches(tick));
    }
}
