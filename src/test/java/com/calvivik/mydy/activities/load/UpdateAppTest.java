/*
 * Launches the app with a release published on the stub backend and follows the choices the update
 * dialog offers. The forced field decides which dialog appears. With 0, update now downloads the
 * package with progress and starts the installer. With 2, the dialog offers a store and a later
 * update. With -5, a plain alert sends the user to the release URL in a browser. launchWithRelease
 * publishes the release, skips the first-run dialogs and grants the permission the update asks
 * for.
 */
package com.calvivik.mydy.activities.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

/** The version check on start when the server has published a newer release than this build (89). */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void newerReleaseIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        Activity splash = launchWithRelease("90", "0");
        Dialog dialog = AppDriver.dialog();
        assertEquals("首页新增天气", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        AppDriver.click(dialog.findViewById(R.id.btn_update_now));
        // The installer is the next started activity, and its intent is typed as an Android
        // package archive.
        Intent install = AppDriver.nextIntent(splash);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Once the download ends, the progress reads 100% and the dialog is closed.
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_download_progress)).getText().toString());
        assertTrue(!dialog.isShowing());
        // The saved update.apk in the app's external files directory is opened as a zip. Its
        // manifest must name version code 90, the release that was published.
        try (ZipFile apk = new ZipFile(new File(splash.getExternalFilesDir(null), "update.apk"))) {
            String manifest = new String(apk.getInputStream(apk.getEntry("META-INF/MANIFEST.MF")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(manifest, manifest.contains("Version-Code: 90"));
        }
    }

    @Test
    public void storeChoiceNeedsAStoreAppAndBrowserChoiceOpensTheReleasePage() {
        Activity splash = launchWithRelease("90", "2");
        Dialog dialog = AppDriver.dialog();
        AppDriver.click(dialog.findViewById(R.id.btn_app_market));
        // No store app is installed under Robolectric, so the store button only shows this toast.
        assertEquals("请先下载华为、360、oppo、vivo、百度应用市场！", ShadowToast.getTextOfLatestToast());
        AppDriver.click(dialog.findViewById(R.id.btn_update_next));
        // Choosing a later update goes on to the home screen.
        AppDriver.next(splash, HomeActivity.class);

        // A second launch in the same test publishes release 91. The stored flags written by the
        // first launch are written again and keep the first-run dialogs away.
        splash = launchWithRelease("91", "-5");
        Dialog alert = AppDriver.dialog();
        assertEquals("版本更新", ((TextView) alert.findViewById(R.id.alert_title)).getText().toString());
        AppDriver.click(alert.findViewById(R.id.alert_confirm));
        Intent browser = AppDriver.nextIntent(splash);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser opens the download URL that launchWithRelease built from version 91.
        assertEquals("http://portal.example/mydy/upload/app/dy-91.apk", browser.getDataString());
    }

    /** The server publishes the release; the app opens after an earlier run answered the first-run
     *  dialogs, and the user allows the permission the update asks for. */
    private Activity launchWithRelease(String version, String forced) {
        // The JSON becomes the backend's version record. The download URL is built from the
        // version argument, so 90 gives dy-90.apk.
        backend.add("versions", "{\"androidVersion\":\"" + version + "\",\"androidForcedUpdate\":\"" + forced
                + "\",\"androidDownloadUrl\":\"http://portal.example/mydy/upload/app/dy-" + version
                + ".apk\",\"androidVersionInfo\":\"首页新增天气\",\"JPush\":\"1\",\"gongjiMode\":\"0\"}");
        AppSPManager.getInstance().putInt("CERTIFICATION_DIALOG", 1);
        AppSPManager.getInstance().putBoolean("is_display_permission_dialog", true);
        Activity splash = AppDriver.launch();
        ShadowActivity shadow = shadowOf(splash);
        // Waits up to 50 × 100 ms for a permission request. It stops early once the stored flag
        // shows that the image permission was already asked for.
        for (int i = 0; i < 50 && shadow.getLastRequestedPermission() == null && !AppSPManager.getInstance().getBoolean("is_request_image_permission", false); i++) {
            AppDriver.settle(100);
        }
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        if (asked != null) {
            // Robolectric does not answer permission requests, so the request is answered as
            // granted by hand.
            splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        }
        return splash;
    }
}
