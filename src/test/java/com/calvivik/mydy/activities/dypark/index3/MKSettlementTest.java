/*
 * Covers paying parking bills from the settlement screen. The public settlement helper, which
 * other tests share, enters a plate on the parking bill page, selects all bills and proceeds to
 * MKSettlement. Balance payment goes through a pay-password dialog, and its outcome depends on
 * which orders setPaid has marked on the backend. The stored parkBills JSON is checked either way.
 * Alipay is used when the account option is not clicked and is expected to come back cancelled.
 */
package com.calvivik.mydy.activities.dypark.index3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.home.dyparking.TSHBillDue;
import com.calvivik.mydy.activities.home.dyparking.TSHDyParkActivityTest;
import com.calvivik.mydy.alipay.AliPayManagerActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MKSettlementTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The two unpaid bills of plate 云A12345, all selected, at the settlement screen. */
    public static MKSettlement settlement(BackendRule backend) {
        // The plate is passed to the bills helper as separate characters, the province first.
        TSHBillDue bills = TSHDyParkActivityTest.bills(backend, "云", "A", "1", "2", "3", "4", "5");
        AppDriver.click(bills.findViewById(R.id.allCheck));
        AppDriver.click(bills.findViewById(R.id.mkFeePay));
        return AppDriver.next(bills, MKSettlement.class);
    }

    /**
     * Types into the dialog's password field and confirms. Settling lets the answer arrive before
     * the toast is read.
     */
    private static void enter(Dialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.payPwd)).setText(password);
        AppDriver.click(dialog.findViewById(R.id.payConfirm));
        AppDriver.settle(1000);
    }

    @Test
    public void balancePaymentChecksThePayPasswordAndStaysUnpaid() {
        MKSettlement settlement = settlement(backend);
        AppDriver.click(settlement.findViewById(R.id.mkPayAccount));
        AppDriver.click(settlement.findViewById(R.id.mkPay));
        Dialog dialog = AppDriver.dialog();
        // The same dialog is reused three times. An empty password, a wrong one and the right one
        // each give a different toast, and the last still fails because neither order was marked
        // paid.
        enter(dialog, "");
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        enter(dialog, "000000");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        enter(dialog, "123456");
        assertEquals("支付失败,支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(settlement.isFinishing());
        // O0 must still be stored but without payStatus 1 in its own object. The [^}]* keeps the
        // match from running into a neighbouring object.
        assertTrue(backend.data("parkBills").contains("\"orderId\":\"O0\"") && !backend.data("parkBills").matches(".*\"orderId\":\"O0\"[^}]*\"payStatus\":\"1\".*"));
    }

    @Test
    public void paidBillsCloseTheSettlement() {
        // Marking both orders paid lets the balance payment succeed and close the screen.
        backend.setPaid("O0");
        backend.setPaid("O1");
        MKSettlement settlement = settlement(backend);
        AppDriver.click(settlement.findViewById(R.id.mkPayAccount));
        AppDriver.click(settlement.findViewById(R.id.mkPay));
        enter(AppDriver.dialog(), "123456");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settlement.isFinishing());
        assertTrue(backend.data("parkBills").matches(".*\"orderId\":\"O1\"[^}]*\"payStatus\":\"1\".*"));
    }

    @Test
    public void alipayIsTheDefaultAndAnswersCancelled() {
        MKSettlement settlement = settlement(backend);
        // Pay is clicked without choosing the account option, so the Alipay route is taken.
        AppDriver.click(settlement.findViewById(R.id.mkPay));
        AliPayManagerActivity alipay = AppDriver.next(settlement, AliPayManagerActivity.class);
        // The Alipay screen reports cancelled and finishes, leaving the settlement open for
        // another try.
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(alipay.isFinishing());
        assertFalse(settlement.isFinishing());
    }
}
