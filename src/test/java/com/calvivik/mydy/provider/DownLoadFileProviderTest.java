/*
 * Verifies both FileProvider authorities the app declares. For each one, the test writes a small
 * file into the folder that authority maps, asks FileProvider for the file's content URI and
 * checks the path segment in it. It then reads the bytes back through the ContentResolver. It
 * relies on BackendRule having created the manifest's providers and cleared FileProvider's cached
 * paths before the test runs.
 */
package com.calvivik.mydy.provider;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DownLoadFileProviderTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Reads the whole stream behind a content URI as UTF-8 text. The try-with-resources closes the
     * provider's stream even when readAllBytes throws.
     */
    private static String read(Context context, Uri uri) throws Exception {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Both providers of the manifest hand out files under their paths by content URI. */
    @Test
    public void providersServeTheirFilesByContentUri() throws Exception {
        Context context = AppDriver.context();
        File apk = new File(context.getExternalFilesDir(null), "update.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("apk".getBytes(StandardCharsets.UTF_8));
        }
        Uri download = FileProvider.getUriForFile(context, "com.calvivik.mydy.downLoadFileProvider", apk);
        // The URI carries the name the path configuration gives the external files folder, not the
        // real directory, so the expected string depends only on the authority, that name and the
        // file name.
        assertEquals("content://com.calvivik.mydy.downLoadFileProvider/external_files/update.apk", download.toString());
        assertEquals("apk", read(context, download));

        File photo = new File(new File(context.getCacheDir(), "takePhoto"), "p.jpg");
        // mkdirs is needed because the takePhoto subfolder does not exist in a fresh test's cache
        // directory, and FileOutputStream would fail without it.
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("jpg".getBytes(StandardCharsets.UTF_8));
        }
        Uri taken = FileProvider.getUriForFile(context, "com.calvivik.mydy.takePhotoPicFileProvider", photo);
        assertEquals("content://com.calvivik.mydy.takePhotoPicFileProvider/take_photo/p.jpg", taken.toString());
        assertEquals("jpg", read(context, taken));
    }
}
