/*
 * Checks the profile tab, the fifth page of HomeActivity, which openProfile opens only after its
 * /member/loginByMemberId refresh is answered. Member 10001 sees the server's profile data and
 * every link row, and each row starts its screen. Member 10002 submits a shop number and sees its
 * status change after the profile reloads. Member 10001 also switches role, scans a coupon through
 * a camera result delivered back to home, and signs out to LoginActivity. The text helper reads a
 * TextView's text by id.
 */
package com.calvivik.mydy.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.home.notice.NoticeActivity;
import com.calvivik.mydy.activities.home.set_news.ProvideNewsActivity;
import com.calvivik.mydy.activities.home.shop.BusinessVerificationRecordActivity;
import com.calvivik.mydy.activities.home.shop.ShopInfoActivity;
import com.calvivik.mydy.activities.login.LoginActivity;
import com.calvivik.mydy.activities.my.TSHAboutUsActivity;
import com.calvivik.mydy.activities.my.TSHFeedbackActivity;
import com.calvivik.mydy.activities.my.TSHUserInfoActivity;
import com.calvivik.mydy.activities.my.event.AdminEntranceActivity;
import com.calvivik.mydy.activities.my.mycollection.TSHMyCollectionActivity;
import com.calvivik.mydy.activities.my.mywallet.TSHMyWalletNewActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.uilib.protocol.MKWebPage;
import com.calvivik.mydy.util.MyAppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTab5Test {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void memberProfileShowsTheServersDataAndItsLinksOpenTheirScreens() {
        HomeActivity home = AppDriver.homeAs("10001");
        View tab = openProfile(home);
        assertEquals("林晓", text(tab, R.id.tv_niCheng));
        assertEquals("13800000001", text(tab, R.id.tv_tel));
        assertEquals("IP归属地：东城街道", text(tab, R.id.ip_address_tv));
        // links and screens are parallel arrays: the row at index i must start the class at index
        // i.
        int[] links = {R.id.lly_wallet, R.id.lly_glylk, R.id.ll_wybl, R.id.ll_my_msg, R.id.lly_collection, R.id.lly_guanYu,
                R.id.lly_fanKui, R.id.lly_geRenXinXi, R.id.ll_invite_friend, R.id.lly_yongHuXieYi, R.id.change_role_ll,
                R.id.ll_business_info, R.id.ll_verification_record};
        Class<?>[] screens = {TSHMyWalletNewActivity.class, AdminEntranceActivity.class, ProvideNewsActivity.class,
                NoticeActivity.class, TSHMyCollectionActivity.class, TSHAboutUsActivity.class, TSHFeedbackActivity.class,
                TSHUserInfoActivity.class, ScanCodeActivity.class, MKWebPage.class, null, ShopInfoActivity.class,
                BusinessVerificationRecordActivity.class};
        for (int i = 0; i < links.length; i++) {
            View link = tab.findViewById(links[i]);
            // Each row is clicked in array order, so the role switch at index 10 is tapped before
            // the two shop rows are checked.
            assertEquals(View.VISIBLE, link.getVisibility()); // the admin entry and the role switch show for 10001
            AppDriver.click(link);
            if (screens[i] != null) assertEquals(screens[i].getName(), AppDriver.nextIntent(home).getComponent().getClassName());
        }
        // Read after the loop, so the label is the one shown once change_role_ll has been tapped.
        assertEquals("切换用户端", text(tab, R.id.change_role_tv));
    }

    @Test
    public void memberAppliesForShopCertificationAndSeesItPending() {
        HomeActivity home = AppDriver.homeAs("10002");
        View tab = openProfile(home);
        assertEquals("立即认证", text(tab, R.id.approve_status_tv));
        AppDriver.click(tab.findViewById(R.id.ll_business_check));
        Dialog dialog = AppDriver.dialog();
        ((EditText) dialog.findViewById(R.id.content_edt)).setText("SN002");
        AppDriver.click(dialog.findViewById(R.id.alert_right_tv));
        // The submitted shop number is read from the recorded request's params map under the key
        // shopNo.
        assertEquals("SN002", ((java.util.Map<?, ?>) backend.awaitRequest("/shop/submitShopApprove").get("params")).get("shopNo"));
        // The submission is followed by a profile reload, and the status is read only after that
        // reload and a settle.
        backend.awaitRequest("/member/loginByMemberId");
        AppDriver.settle(500);
        assertEquals("待审核", text(tab, R.id.approve_status_tv));
    }

    @Test
    public void shopScanWritesOffTheCouponAndSignOutReturnsToLogin() {
        HomeActivity home = AppDriver.homeAs("10001");
        View tab = openProfile(home);
        // The role is switched first, before any scan is attempted.
        AppDriver.click(tab.findViewById(R.id.change_role_ll));
        // Camera permission is granted before ll_scan_code is tapped, so the permission check
        // passes and home's next started intent is the scanner.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.click(tab.findViewById(R.id.ll_scan_code));
        // the scanner answers home with the coupon code it read
        shadowOf(home).receiveResult(AppDriver.nextIntent(home), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "D1000003"));
        AppDriver.settle(500);
        // The write-off request is awaited before the dialog is read; the backend's coupons data
        // must then hold D1000003 with dhStatus 1.
        backend.awaitRequest("/shop/writeOffCoupon");
        assertEquals("核销成功", ((TextView) AppDriver.inDialog(R.id.alert_content_tv)).getText().toString());
        assertTrue(backend.data("coupons").contains("\"dhCode\":\"D1000003\",\"dhStatus\":\"1\""));
        // The result dialog is dismissed so the sign-out alert opened next is the one
        // AppDriver.inDialog finds.
        AppDriver.dialog().dismiss();
        AppDriver.click(tab.findViewById(R.id.img_exit));
        // getRootView of the confirm button gives the alert's root, so both button labels are read
        // from the same dialog.
        View alert = AppDriver.inDialog(R.id.alert_confirm).getRootView();
        assertEquals("确定 取消", text(alert, R.id.alert_confirm) + " " + text(alert, R.id.alert_cancel));
        AppDriver.click(AppDriver.inDialog(R.id.alert_confirm));
        backend.awaitRequest("/member/logout");
        assertEquals(LoginActivity.class.getName(), AppDriver.nextIntent(home).getComponent().getClassName());
        // Signing out must also clear the app's local signed-in state, not only start the login
        // screen.
        assertFalse(MyAppUtils.isUserLogin());
    }

    private View openProfile(HomeActivity home) {
        AppDriver.click(home.tab5Layout);
        backend.awaitRequest("/member/loginByMemberId");
        AppDriver.settle(1000);
        return home.getPages().get(4).getView();
    }

    /**
     * Casts to TextView, so a missing id or a non-text view fails with an exception rather than an
     * assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
