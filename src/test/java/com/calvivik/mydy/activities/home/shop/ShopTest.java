/*
 * Checks the business side of the member tab. businessSide opens the member tab for a member id
 * through MemberTab.open, flips the role switch and asserts that the business panel is visible.
 * MemberTab.tap then opens screens from that panel. Member 10001 runs an ordinary shop and member
 * 10004 a government service point, and the same record entry leads each of them to a different
 * screen.
 */
package com.calvivik.mydy.activities.home.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.my.MemberTab;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A shop administrator's tab switched to the business side. */
    private HomeActivity businessSide(String memberId) {
        HomeActivity home = MemberTab.open(backend, memberId);
        AppDriver.click(home.findViewById(R.id.change_role_ll));
        // Every tap below uses entries inside this panel, so checking it here makes a failed
        // switch show up as a plain assertion failure rather than a later lookup error.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_business).getVisibility());
        return home;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The shop's details; its coupon write-offs, newest first. */
    @Test
    public void shopInfoAndCouponWriteOffs() {
        HomeActivity home = businessSide("10001");
        ShopInfoActivity info = MemberTab.tap(home, R.id.ll_business_info, ShopInfoActivity.class);
        assertEquals("滨河人家餐厅", text(info, R.id.shop_name_tv));
        assertEquals("SN001", text(info, R.id.shop_no_tv));
        assertEquals("支持", text(info, R.id.online_pay_tv));

        BusinessVerificationRecordActivity records = MemberTab.tap(home, R.id.ll_verification_record, BusinessVerificationRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 0 is the first laid-out row, which holds the newest write-off, and its text
        // includes the formatted write-off time.
        assertNotNull(AppDriver.withText(list.getChildAt(0), "核销时间：2024-05-11 12:00:00"));
    }

    /** A government service point (shop type 9) sees its appointment write-offs instead. */
    @Test
    public void governmentAppointmentWriteOffs() {
        HomeActivity home = businessSide("10004");
        // Uses the same entry id as the coupon test, but for this shop type it opens
        // GovAppointRecordActivity.
        GovAppointRecordActivity records = MemberTab.tap(home, R.id.ll_verification_record, GovAppointRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Searching the whole list instead of a single row keeps these checks independent of row
        // order.
        assertNotNull(AppDriver.withText(list, "不动产登记"));
        assertNotNull(AppDriver.withText(list, "户籍办理"));
    }
}
