/*
 * Checks the member's vehicle page and the binding of a new plate. The plate list shows each plate
 * with its certification state. The add button opens MKCarManager, where the test taps each plate
 * character on the keyboard tables and submits. It then expects the new plate in both the stored
 * member record and the still-open list.
 */
package com.calvivik.mydy.activities.dypark.index4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.testing.Services;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MKPage4Test {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static String row(ListView list, int i, int id) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void myPlatesWithTheirLicenceStateAndABoundPlateJoinsThem() {
        HomeActivity home = AppDriver.homeAs("10001");
        Services.open(home, "我的车辆");
        MKPage4 page = AppDriver.next(home, MKPage4.class);
        AppDriver.settle(1000);
        ListView plates = page.findViewById(R.id.parkList);
        assertEquals(2, plates.getCount());
        assertEquals("云A12345", row(plates, 0, R.id.tv3));
        // The first plate is awaiting certification, and the second offers to start certification
        // now.
        assertEquals("等待认证", row(plates, 0, R.id.tv2));
        assertEquals("立即认证", row(plates, 1, R.id.tv2));

        AppDriver.click(page.findViewById(R.id.addCar));
        MKCarManager manager = AppDriver.next(page, MKCarManager.class);
        for (String key : new String[] {"苏", "L", "1", "2", "3", "4", "5"}) {
            // withText gives null when table1 has no such key, and the key is then taken from
            // table2.
            View button = AppDriver.withText(manager.findViewById(R.id.table1), key);
            AppDriver.click(button != null ? button : AppDriver.withText(manager.findViewById(R.id.table2), key));
        }
        AppDriver.click(AppDriver.withText(manager.getWindow().getDecorView(), "添加车牌"));
        AppDriver.settle(1000);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(manager.isFinishing());
        // Plates are stored as one string with a semicolon after each, the new one appended last.
        assertTrue(backend.data("parkUsers").contains("\"licensePlateNo\":\"云A12345;云A67890;苏L12345;\""));
        // The same ListView object now holds three rows, so the page reloads its list after the
        // manager closes.
        assertEquals(3, plates.getCount());
        assertEquals("苏L12345", row(plates, 2, R.id.tv3));
        assertEquals(View.GONE, page.findViewById(R.id.addCar).getVisibility()); // three plates at most
    }
}
