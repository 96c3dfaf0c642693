/*
 * Opens the invite screen for member 10001 from the profile tab through MemberTab. It checks that
 * the QR image encodes the register link built from HttpApi.NET_URL and the member id, and that
 * the share sheet's copy action puts the same link on the clipboard.
 */
package com.calvivik.mydy.activities.home;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.activities.my.MemberTab;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The invite QR code carries the member's register link, which the share sheet copies. */
    @Test
    public void inviteCodeCarriesTheRegisterLink() throws Exception {
        HomeActivity home = MemberTab.open(backend, "10001");
        ScanCodeActivity invite = MemberTab.tap(home, R.id.ll_invite_friend, ScanCodeActivity.class);
        // The expected link is HttpApi.NET_URL followed by member/register/ and the member id, so
        // the test follows whatever base address HttpApi holds.
        String link = HttpApi.NET_URL + "member/register/10001";
        assertEquals(link, MemberTab.decode((ImageView) invite.findViewById(R.id.iv_qr_code), link));
        // The share sheet must be opened before ll_copy_link can be clicked.
        AppDriver.click(invite.findViewById(R.id.iv_share));
        AppDriver.click(invite.findViewById(R.id.ll_copy_link));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; an empty clipboard fails with
        // NullPointerException rather than an assertion.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
