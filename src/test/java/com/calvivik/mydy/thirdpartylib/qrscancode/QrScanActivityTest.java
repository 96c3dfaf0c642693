/*
 * Drives the QR scanner from two callers: the coupon scan on the fifth home tab, and the scanner
 * module's own test screen. The shared scan helper takes the for-result intent the caller started,
 * builds CaptureActivity from it, and puts a generated QR image of the code in front of
 * CameraManager. It then hands CaptureActivity's result code and intent back to the caller.
 */
package com.calvivik.mydy.thirdpartylib.qrscancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.thirdpartylib.CodeUtils;
import com.calvivik.mydy.thirdpartylib.qrscancode.api.impl.QRCodeScanApiImpl;
import com.calvivik.mydy.thirdpartylib.qrscancode.zxing.app.CaptureActivity;
import com.calvivik.mydy.thirdpartylib.qrscancode.zxing.camera.CameraManager;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QrScanActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Runs the scanner the activity started for its result, with this code in front of the camera; returns its answer to it. */
    private static void scan(Activity from, String code) {
        // receiveResult finds the request code by this same intent, so started.intent is passed
        // back unchanged. The caller must have started CaptureActivity or the assertion fails.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        // The 300-pixel QR image is shown while settle(500) lets the capture activity decode it.
        // It is cleared with show(null) before the result is passed on.
        CameraManager.show(CodeUtils.createQrcode(code, 300));
        AppDriver.settle(500);
        CameraManager.show(null);
        // Delivers the capture activity's result to the caller's onActivityResult, as the system
        // would once the scanner finishes.
        shadowOf(from).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        AppDriver.settle(500);
    }

    @Test
    public void shopScanOfACouponReadsTheCodeThroughTheCamera() {
        HomeActivity home = AppDriver.homeAs("10001");
        // Opening the fifth tab with a stored member id leads to loginByMemberId. The test waits
        // for that request to reach Backend before it uses the tab's views.
        AppDriver.click(home.tab5Layout);
        backend.awaitRequest("/member/loginByMemberId");
        AppDriver.settle(500);
        // Index 4 is the fragment behind tab5Layout. change_role_ll is tapped before the scan
        // entry is used.
        View tab = home.getPages().get(4).getView();
        AppDriver.click(tab.findViewById(R.id.change_role_ll));
        // The camera permission is granted before the scan tap, so the tap starts CaptureActivity
        // directly. The second test shows the permission request that happens without it.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.click(tab.findViewById(R.id.ll_scan_code)); // QRCodeScanApiImpl, request 10060
        scan(home, "D1000003");
        // The scanned code must reach writeOffCoupon before the alert dialog's text is checked.
        backend.awaitRequest("/shop/writeOffCoupon");
        assertEquals("核销成功", ((TextView) AppDriver.inDialog(R.id.alert_content_tv)).getText().toString());
    }

    /** The module's own test screen (nothing opens it); without the camera permission it asks for it. */
    @Test
    public void testScreenShowsWhatTheScannerRead() {
        QrScanActivity screen = Robolectric.buildActivity(QrScanActivity.class).setup().get();
        // Without the camera permission, startScanQRCode returns false.
        assertFalse(new QRCodeScanApiImpl().startScanQRCode(screen, 10060));
        AppDriver.click(screen.findViewById(com.calvivik.mydy.thirdpartylib.R.id.test_scan));
        // The first tap only asks for the permission, which Robolectric records as a
        // REQUEST_PERMISSIONS intent. The second tap, after the grant, starts the scanner.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.click(screen.findViewById(com.calvivik.mydy.thirdpartylib.R.id.test_scan));
        scan(screen, "停车场入口 P0");
        assertEquals("停车场入口 P0", ShadowToast.getTextOfLatestToast());
    }
}
