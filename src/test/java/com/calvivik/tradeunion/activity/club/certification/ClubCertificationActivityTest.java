/*
 * Drives the member card end to end for sign-in 10001: the card screen is opened from the "my"
 * tab, the QR bitmap it renders is read back, and that same image is fed through the card's own
 * scanner. The scanner's result is handed back to the card by hand, and the resulting
 * certification dialog must name the member, the group and the phone. Each step needs the one
 * before it. The card must be open before its code can be read, and the capture activity must be
 * built from the intent the card actually started.
 */
package com.calvivik.tradeunion.activity.club.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.thirdpartylib.qrscancode.zxing.app.CaptureActivity;
import com.calvivik.mydy.thirdpartylib.qrscancode.zxing.camera.CameraManager;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.activity.Club;
import com.calvivik.tradeunion.dialog.GhCertificationDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ClubCertificationActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The member card's QR code, scanned with the card's own scanner, shows the member it names. */
    @Test
    public void scannedMemberCardShowsItsMember() {
        View my = Club.myTab(backend, "10001");
        AppDriver.click(my.findViewById(R.id.club_card_iv_id));
        ClubCertificationActivity card = AppDriver.next((Activity) my.getContext(), ClubCertificationActivity.class);
        assertEquals("城区机关工会", card.<TextView>findViewById(R.id.group_name_tv).getText().toString());
        // The drawable is cast to BitmapDrawable, so the test fails with a cast error if the code
        // view ever holds another kind of drawable.
        Bitmap code = ((BitmapDrawable) card.<ImageView>findViewById(R.id.club_code_iv).getDrawable()).getBitmap();
        Bitmap seen = Bitmap.createBitmap(code.getWidth() + 80, code.getHeight() + 80, Bitmap.Config.ARGB_8888); // the card around the code
        // The bitmap is painted white first and the code is then drawn 40 pixels in on each side,
        // which leaves a light margin around the QR code as a printed card would.
        new Canvas(seen).drawColor(Color.WHITE);
        new Canvas(seen).drawBitmap(code, 40, 40, null);
        shadowOf(card.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.click(card.findViewById(R.id.scan_iv));
        // Only the intent is taken from the scan tap. Under Robolectric a started activity is not
        // launched by itself, so the capture activity is built from this intent on the next line.
        ShadowActivity.IntentForResult started = shadowOf(card).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        CameraManager.show(seen);
        AppDriver.settle(1000);
        // The image is cleared after one second so that later frames do not keep offering the
        // code.
        CameraManager.show(null);
        // The capture activity's result code and intent are delivered to the card by hand, and
        // that delivery is what brings up the dialog checked next.
        shadowOf(card).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Dialog shown = AppDriver.dialog();
        assertTrue(shown instanceof GhCertificationDialog);
        assertEquals("林晓", ((TextView) shown.findViewById(R.id.member_name_tv)).getText().toString());
        assertEquals("城区机关工会", ((TextView) shown.findViewById(R.id.gh_group_name_tv)).getText().toString());
        assertEquals("13800000001", ((TextView) shown.findViewById(R.id.phone_tv)).getText().toString());
    }
}
