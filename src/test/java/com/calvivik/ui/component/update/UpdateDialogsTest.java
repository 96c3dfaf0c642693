/*
 * Tests two update dialogs end to end. Tapping update now must download a package, save it as
 * update.apk in the app's external files folder and start the installer on it. installedVersion
 * polls the started activities until that installer intent appears, then opens the saved file as a
 * zip and reads Version-Code from its manifest entry, so each test checks which package was
 * actually written. allowStorage grants the storage permission to the tests that use it, and one
 * test shows both dialogs work without it.
 */
package com.calvivik.ui.component.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.ui.R;
import com.calvivik.ui.activity.Demo;
import com.calvivik.ui.activity.MainActivity;
import com.calvivik.ui.activity.test.UpdateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipFile;

/** The library's update dialogs: the demo's 更新弹窗 button (UpdateDialog) and UpdateActivity (UpdateDialogNew). */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogsTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Waits for the download to end in the installer being opened with the saved package. */
    private static String installedVersion(Activity screen) throws Exception {
        Intent install = null;
        // Up to 100 polls with 100 ms settles each, about ten seconds of clock, until the
        // download's end starts an activity. If nothing starts, install stays null and the next
        // line throws.
        for (int i = 0; i < 100 && install == null; i++) {
            AppDriver.settle(100);
            // getNextStartedActivity removes the intent it returns, so each poll sees only newly
            // started activities.
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The package is offered by content URI through the app's FileProvider, not as a file
        // path.
        assertEquals("com.calvivik.ui.fileprovider", install.getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(screen.getExternalFilesDir(null), "update.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            String manifest = new String(zip.getInputStream(zip.getEntry("META-INF/MANIFEST.MF")).readAllBytes(), StandardCharsets.UTF_8);
            // (?s) lets .* cross lines, and the greedy leading .* keeps the last Version-Code
            // value if there are several. With no match, replaceAll returns the whole manifest
            // unchanged, and the version check then fails.
            return manifest.replaceAll("(?s).*Version-Code: (\\S+).*", "$1");
        }
    }

    @Test
    public void demoUpdateDownloadsThePackageAndOpensTheInstaller() throws Exception {
        allowStorage();
        MainActivity main = Demo.main();
        AppDriver.click(main.findViewById(R.id.bt_update_dialog));
        Dialog dialog = AppDriver.dialog();
        assertEquals("测试更新内容", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_update_next).getVisibility()); // not forced
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_app_market).getVisibility());
        // Two views are taken here so their widths can be compared.
        View now = dialog.findViewById(R.id.btn_update_now), close = dialog.findViewById(R.id.iv_close);
        assertTrue(now.getWidth() > 4 * close.getWidth()); // readable, not the close icon's width

        AppDriver.click(dialog.findViewById(R.id.btn_update_now));
        assertEquals("140", installedVersion(main));
        // The backend must have received a request for the version 140 package.
        backend.awaitRequest("/upload/adminUpload/apk/app-release140.apk");
        assertFalse(dialog.isShowing());
        // After the download, the button row is hidden and the progress reads 100%, which the
        // dismissed dialog's views still hold.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_container).getVisibility());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.tv_download_progress)).getText().toString());
    }

    /** From Android 10 both dialogs save the package in the app's own folder: no storage permission is needed. */
    @Test
    public void withoutStoragePermissionBothDialogsDownload() throws Exception {
        MainActivity main = Demo.main();
        AppDriver.click(main.findViewById(R.id.bt_update_dialog));
        AppDriver.click(AppDriver.dialog().findViewById(R.id.btn_update_now));
        assertEquals("140", installedVersion(main));

        // The second dialog comes from UpdateActivity, with its own package and version.
        UpdateActivity screen = Demo.launch(UpdateActivity.class);
        AppDriver.settle(1000); // the update button takes one tap a second (OnMultiClickListener, on the real clock)
        AppDriver.click(AppDriver.dialog().findViewById(R.id.btn_update_now));
        // UpdateActivity's package carries version 19, not the 140 from the first dialog.
        assertEquals("19", installedVersion(screen));
    }

    /** UpdateActivity's forced update: its notes as lines, no way to skip, the package from its own server. */
    @Test
    public void forcedUpdateScreenListsItsNotesAndDownloads() throws Exception {
        allowStorage();
        UpdateActivity screen = Demo.launch(UpdateActivity.class);
        Dialog dialog = AppDriver.dialog();
        LinearLayout notes = dialog.findViewById(R.id.content_container);
        assertEquals(3, notes.getChildCount());
        // Each note gets its own TextView with a leading middle dot.
        assertEquals("·全新风格改版，全新UI体验，焕然 一新的视觉体验", ((TextView) notes.getChildAt(0)).getText().toString());
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.title)).getText().toString()); // empty title keeps the layout's
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_update_next).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        // Back is ignored while the update is forced, so the dialog stays open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        AppDriver.settle(1000); // one tap a second, as above
        AppDriver.click(dialog.findViewById(R.id.btn_update_now));
        assertEquals("19", installedVersion(screen));
        // This request was made to a different host than the first dialog's package download.
        assertEquals("updates.example", backend.awaitRequest("/appfiles/app-releaseV1_9.apk").get("host"));
        assertFalse(dialog.isShowing());
    }
}
