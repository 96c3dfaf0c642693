/*
 * Exercises the bus-query screens: the grid of all lines, a line's station detail in list and map
 * modes, and the station card listing the lines that stop at one station. Helpers open the grid
 * from the services tab and click the cell whose name matches. They settle the looper so that data
 * requested from BackendRule is drawn before anything is read. Rows are read by building adapter
 * views with getView rather than from laid-out children. Extra lines, stations and buses are added
 * to the backend before the screens ask for them.
 */
package com.calvivik.mydy.activities.dybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.testing.Services;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BusLinesTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Settles after opening because the grid is filled by a request, not at creation.
     */
    private AllBusWayActivity allLines() {
        HomeActivity home = AppDriver.home();
        Services.open(home, "公交查询");
        AllBusWayActivity lines = AppDriver.next(home, AllBusWayActivity.class);
        AppDriver.settle(1000);
        return lines;
    }

    /** Opens a line from the grid: its station detail, list mode. */
    private StationDetailActivity line(String name) {
        return line(allLines(), name);
    }

    /**
     * Clicks tl_parent of every cell whose name equals the given text exactly. If none match,
     * nothing is clicked and next finds no StationDetailActivity.
     */
    private StationDetailActivity line(AllBusWayActivity lines, String name) {
        GridView grid = lines.findViewById(R.id.gv_bus);
        for (int i = 0; i < grid.getCount(); i++) {
            // A null convertView makes the adapter build a new cell for position i, so finding and
            // clicking it does not depend on layout or scrolling.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (name.contentEquals(((TextView) cell.findViewById(R.id.tv_bus_name)).getText())) {
                AppDriver.click(cell.findViewById(R.id.tl_parent));
            }
        }
        StationDetailActivity detail = AppDriver.next(lines, StationDetailActivity.class);
        AppDriver.settle(1000);
        return detail;
    }

    /**
     * Builds row i from the list's adapter and returns the text of the view with textId.
     */
    private static String row(ListView list, int i, int textId) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString();
    }

    @Test
    public void allLinesFillFiveColumnsAndOnlyLinesOpen() {
        GridView grid = allLines().findViewById(R.id.gv_bus);
        assertEquals(5, grid.getCount()); // 2 lines of the stand-in, 3 blank cells to fill the row
        assertEquals("1", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_bus_name)).getText().toString());
        assertEquals("5", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_bus_name)).getText().toString());
        // Cells past the real lines are padding without a click listener, so only line cells can
        // open a detail.
        assertFalse(grid.getAdapter().getView(4, null, grid).findViewById(R.id.tl_parent).hasOnClickListeners());
    }

    @Test
    public void lineShowsStationsAndBusesPerDirectionAndOnTheMap() {
        backend.add("busLines", "{\"busLineId\":3,\"busLineName\":\"9\",\"delflag\":\"0\"}"); // a short line: 3 stops
        for (int i = 1; i <= 3; i++) {
            backend.add("busStations", "{\"busLineId\":\"3\",\"updown\":\"1\",\"stationNo\":\"" + i + "\",\"stationId\":" + (920 + i) + ",\"stationName\":\"九路" + i + "站\",\"inLat\":32.0" + i + ",\"inLon\":119.5" + i + ",\"outLat\":32.0" + i + ",\"outLon\":119.5" + i + "}");
        }
        AllBusWayActivity lines = allLines();
        StationDetailActivity detail = line(lines, "1");
        assertEquals("1路", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        ListView stations = detail.findViewById(R.id.lv_station_horizon);
        ListView buses = detail.findViewById(R.id.lv_bus);
        assertEquals(7, stations.getCount());
        assertEquals("1 火车站", row(stations, 0, R.id.tv_station_name));
        assertEquals("云A00101", row(buses, 1, R.id.tv_out_bus)); // at station 2, status 1
        assertEquals("云A00102", row(buses, 3, R.id.tv_in_bus));  // at station 4, status 0

        // Swapping direction triggers a new getLineList request, so the test settles before
        // reading.
        AppDriver.click(detail.findViewById(R.id.tv_exchange_direction));
        AppDriver.settle(1000);
        // Takes the params of the last getLineList request and keeps only the digit after upDown=.
        // For example, params containing upDown=2 reduce to "2", which confirms the swap asked for
        // direction 2.
        assertEquals("2", backend.requests("/route/getLineList").get(backend.requests("/route/getLineList").size() - 1).get("params").toString().replaceAll(".*upDown=(\\d).*", "$1"));
        assertEquals("出发：开发区", ((TextView) detail.findViewById(R.id.tv_start_station)).getText().toString());
        // The same ListView is refilled for the other direction and now starts at the station
        // named in tv_start_station.
        assertEquals("1 开发区", row(stations, 0, R.id.tv_station_name));
        assertEquals("云A00103", row(buses, 4, R.id.tv_out_bus));

        AppDriver.click(detail.findViewById(R.id.iv_btn_map));
        AppDriver.settle(1000);
        MapView map = detail.findViewById(R.id.mapview);
        assertNotNull(map);
        // These bounds span the whole globe, so every marker on the map is counted.
        LatLngBounds all = new LatLngBounds(new LatLng(90, 180), new LatLng(-90, -180));
        // Seven markers, one per station, matching the seven list rows.
        assertEquals(7, map.getMap().getMarkersInBounds(all).size());
        RecyclerView strip = detail.findViewById(R.id.rv_station_list);
        assertEquals("开发区", ((TextView) strip.getChildAt(1).findViewById(R.id.tv_station_name)).getText().toString()); // a cell per stop, after the blank one
        assertEquals("科技园", ((TextView) strip.getChildAt(2).findViewById(R.id.tv_station_name)).getText().toString());
        // This bus is added while the map is showing, so it can only appear through the refresh
        // timer. Its station 904 in direction 2 is the stop in strip cell 1, whose marker must
        // then turn red.
        backend.add("buses", "{\"busId\":55,\"busLineId\":1,\"upDown\":\"2\",\"plateNumber\":\"云A00105\",\"stationId\":904,\"busStatus\":\"1\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the map's refresh timer
        AppDriver.settle(1000);
        assertEquals(R.drawable.red_dot, shadowOf(((ImageView) strip.getChildAt(1).findViewById(R.id.iv_marker)).getDrawable()).getCreatedFromResId());

        StationDetailActivity shortLine = line(lines, "9");
        AppDriver.click(shortLine.findViewById(R.id.iv_btn_map));
        AppDriver.settle(1000);
        assertEquals(3, shortLine.<MapView>findViewById(R.id.mapview).getMap().getMarkersInBounds(all).size());
    }

    @Test
    public void stationCardListsTheLinesThatStopThere() {
        StationDetailActivity detail = line("1");
        ListView stations = detail.findViewById(R.id.lv_station_horizon);
        AppDriver.click(stations.getAdapter().getView(1, null, stations).findViewById(R.id.ll_station)); // 人民广场
        StationCardActivity card = AppDriver.next(detail, StationCardActivity.class);
        AppDriver.settle(1000);
        assertEquals("人民广场", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        ListView lines = card.findViewById(R.id.lv_result);
        // Two lines stop here. The distance column shows either a count of stops away or the
        // waiting-to-depart text when no bus is coming.
        assertEquals(2, lines.getCount());
        assertEquals("1路", row(lines, 0, R.id.tv_bus_name));
        assertEquals("2站", row(lines, 0, R.id.tv_last_distance));
        assertEquals("5路", row(lines, 1, R.id.tv_bus_name));
        assertEquals("待发车", row(lines, 1, R.id.tv_last_distance));

        AppDriver.click(lines.getAdapter().getView(1, null, lines).findViewById(R.id.rl_station_card));
        StationDetailActivity other = AppDriver.next(card, StationDetailActivity.class);
        AppDriver.settle(1000);
        assertEquals("5路", ((TextView) other.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((ListView) other.findViewById(R.id.lv_station_horizon)).getCount() == 6);
    }
}
