/*
 * Checks the parking member's bill list and one bill's detail with its payment breakdown. The test
 * signs in as member 10001 and broadcasts QUERY_USER so the parking member is fetched. It waits
 * for the loginbyid request, then builds MKBillDue directly with Robolectric and reads its rows.
 */
package com.calvivik.mydy.activities.dypark.index3;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.dypark.MKParkApi;
import com.calvivik.mydy.activities.dypark.index5.MKParkingDetail;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.testing.Services;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MKBillDueTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static String row(ListView list, int i, int id) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    /** Nothing opens the member's bill list any more; started as a parking page, once the parking member is loaded. */
    @Test
    public void memberBillsAndTheDetailWithItsPayments() {
        HomeActivity home = AppDriver.homeAs("10001");
        // The bill list depends on the parking member loaded after this broadcast. The broadcast
        // is therefore sent and its request awaited before the activity is built.
        home.sendBroadcast(new Intent(MKParkApi.QUERY_USER));
        AppDriver.settle(1000);
        backend.awaitRequest("/loginlist/loginbyid");
        MKBillDue bills = Robolectric.buildActivity(MKBillDue.class, new Intent(home, MKBillDue.class)).setup().get();
        AppDriver.settle(1000);
        ListView list = bills.findViewById(R.id.hisListView);
        assertEquals(2, list.getCount());
        assertEquals("市民中心停车场", row(list, 1, R.id.parkName));

        // Clicking the container of row 1 opens the detail for that bill.
        AppDriver.click(list.getAdapter().getView(1, null, list).findViewById(R.id.container));
        MKParkingDetail detail = AppDriver.next(bills, MKParkingDetail.class);
        ListView summary = detail.findViewById(R.id.parkHisListView);
        // The summary is a list of label and value rows: row 0 holds the order number and row 4
        // the parking duration.
        assertEquals("NO20240520", row(summary, 0, R.id.info));
        assertEquals("2小时30分钟", row(summary, 4, R.id.info));
        // The detail button loads the payment breakdown into detalListView: five rows, the last
        // naming a coupon.
        AppDriver.click(detail.findViewById(R.id.detail));
        AppDriver.settle(1000);
        ListView payments = detail.findViewById(R.id.detalListView);
        assertEquals(5, payments.getCount());
        assertEquals("优惠券", row(payments, 4, R.id.info));
    }
}
