/*
 * Checks parking payment from the services tab. bills() signs in 10001, opens 停车缴费, types a plate
 * on the screen's own keyboard, checks the plate grid, and opens TSHBillDue; it is public static
 * so other tests can reach a bill list the same way. The tests then check the plate sent to
 * /order/getOrderListByPlateNumber, the unpaid bills listed, the total for selected bills,
 * settlement, a balance payment whose result is handed back to the bill list, and a plate with no
 * bills.
 */
package com.calvivik.mydy.activities.home.dyparking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.dypark.index3.MKSettlement;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.testing.Services;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TSHDyParkActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** 停车缴费 from the services tab, the plate typed on the screen's keyboard, then 查询缴费. */
    public static TSHBillDue bills(BackendRule backend, String... keys) {
        HomeActivity home = AppDriver.homeAs("10001");
        Services.open(home, "停车缴费");
        TSHDyParkActivity park = AppDriver.next(home, TSHDyParkActivity.class);
        for (String key : keys) { // the shown keyboard: provinces, then letters and digits
            // Each key is looked for in table1 first; when it is not there, table2 is searched
            // instead, and a key in neither passes null to the click.
            View button = AppDriver.withText(park.findViewById(R.id.table1), key);
            AppDriver.click(button != null ? button : AppDriver.withText(park.findViewById(R.id.table2), key));
        }
        GridView plate = park.findViewById(R.id.carGrid);
        StringBuilder shown = new StringBuilder();
        // Rebuilds the shown plate by asking the adapter for each cell's label.
        for (int i = 0; i < plate.getCount(); i++) {
            shown.append(((TextView) plate.getAdapter().getView(i, null, plate).findViewById(R.id.textLable)).getText());
        }
        // The cells must equal the keys joined, e.g. 云 A 1 2 3 4 5 gives 云A12345, so a dropped or
        // doubled key is caught before the query runs.
        assertEquals(String.join("", keys), shown.toString());
        // The query button is found by its text anywhere in the window's decor view.
        AppDriver.click(AppDriver.withText(park.getWindow().getDecorView(), "查询缴费"));
        TSHBillDue bills = AppDriver.next(park, TSHBillDue.class);
        AppDriver.settle(1000);
        return bills;
    }

    @Test
    public void plateKeyboardOpensTheUnpaidBillsOfThePlate() {
        TSHBillDue bills = bills(backend, "云", "A", "1", "2", "3", "4", "5");
        // The regex takes plateNumber's value out of the params map's toString, e.g.
        // {plateNumber=云A12345, …} gives 云A12345.
        assertEquals("云A12345", backend.awaitRequest("/order/getOrderListByPlateNumber").get("params").toString().replaceAll(".*plateNumber=([^,}]*).*", "$1"));
        ListView list = bills.findViewById(R.id.hisListView);
        assertEquals(2, list.getCount()); // the paid bill of the plate is not listed
        assertFalse(bills.findViewById(R.id.tipInfo).isShown()); // 没有需要支付的订单 hides with the empty tip
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("人民广场地下停车场", ((TextView) first.findViewById(R.id.parkName)).getText().toString());
        // Amount, name and duration are read from a row built by the adapter itself, not from a
        // laid-out list child.
        assertEquals("9.00元", ((TextView) first.findViewById(R.id.cost)).getText().toString());
        assertEquals("2小时30分钟", ((TextView) first.findViewById(R.id.timeCost)).getText().toString());
    }

    @Test
    public void selectedBillsGoToSettlementAndNoneIsRefused() {
        TSHBillDue bills = bills(backend, "云", "A", "1", "2", "3", "4", "5");
        AppDriver.click(bills.findViewById(R.id.mkFeePay));
        // With no bill checked, paying is refused with 请选择订单.
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());

        AppDriver.click(bills.findViewById(R.id.allCheck));
        // allCheck selects both bills of 9.00 each, so the total is ¥ 18.00.
        assertEquals("¥ 18.00", ((TextView) bills.findViewById(R.id.countBill)).getText().toString());
        AppDriver.click(bills.findViewById(R.id.mkFeePay));
        MKSettlement settlement = AppDriver.next(bills, MKSettlement.class);
        // The settlement screen must show the same count and sum as the bills selected on
        // TSHBillDue.
        assertEquals("总共结算2个订单", ((TextView) settlement.findViewById(R.id.billNum)).getText().toString());
        assertEquals("18.00元", ((TextView) settlement.findViewById(R.id.billMoney)).getText().toString());
    }

    /** A bill paid by balance drops out of the total and of the next settlement once the bills come back. */
    @Test
    public void paidBillLeavesTheTotalAndTheNextSettlement() {
        backend.setPaid("O0");
        TSHBillDue bills = bills(backend, "云", "A", "1", "2", "3", "4", "5");
        ListView list = bills.findViewById(R.id.hisListView);
        AppDriver.click(list.getAdapter().getView(1, null, list).findViewById(R.id.radio)); // O0, the older bill
        assertEquals("¥ 9.00", ((TextView) bills.findViewById(R.id.countBill)).getText().toString());
        AppDriver.click(bills.findViewById(R.id.mkFeePay));
        MKSettlement settlement = AppDriver.next(bills, MKSettlement.class);
        // mkPayAccount chooses balance payment, which asks for the password in a dialog after
        // mkPay.
        AppDriver.click(settlement.findViewById(R.id.mkPayAccount));
        AppDriver.click(settlement.findViewById(R.id.mkPay));
        Dialog dialog = AppDriver.dialog();
        ((EditText) dialog.findViewById(R.id.payPwd)).setText("123456");
        AppDriver.click(dialog.findViewById(R.id.payConfirm));
        AppDriver.settle(1000);
        // After payment the settlement screen finishes itself; its result code and intent stay
        // readable through its shadow.
        assertTrue(settlement.isFinishing());
        // Robolectric does not pass results between activities on its own, so the settlement's
        // result is handed to the bill list by hand.
        shadowOf(bills).receiveResult(settlement.getIntent(), shadowOf(settlement).getResultCode(), shadowOf(settlement).getResultIntent());
        AppDriver.settle(1000);
        // After the result the list reloads to the one unpaid bill, and the total resets to ¥ 0.00
        // because nothing is selected any more.
        assertEquals(1, list.getCount());
        assertEquals("¥ 0.00", ((TextView) bills.findViewById(R.id.countBill)).getText().toString());
        AppDriver.click(bills.findViewById(R.id.mkFeePay));
        assertEquals("请选择订单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlateWithoutBillsShowsTheEmptyTip() {
        // This plate has no bills, so the empty tip must show with its text.
        TSHBillDue bills = bills(backend, "苏", "B", "9", "9", "9", "9", "9");
        assertEquals(View.VISIBLE, bills.findViewById(R.id.noDataTip).getVisibility());
        assertEquals("没有需要支付的订单", ((TextView) bills.findViewById(R.id.tipInfo)).getText().toString());
    }
}
