/*
 * Registers a one-shot GetContent callback under a fixed key, launches the image picker, and turns
 * the returned content URI into a plain file path by copying it into the cache. ImageListSelector
 * reuses copyToCache for each of its picks, so both selectors produce files the same way.
 */
package com.calvivik.ui.component.imageselector;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one image through the system picker and reports it as a file path: the picked content is
 * copied into the app's cache folder.
 */
public class ImageSelector {

    public interface ImageSelectorCallback {
        void success(String url);

        void fail(String errorMessage);
    }

    public static void pictSelector(Activity activity, ImageSelectorCallback callback) {
        // One-slot array lets the callback reach the launcher that register returns, since the
        // lambda exists before that value does.
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher[1];
        ActivityResultLauncher<String> l = ((ComponentActivity) activity).getActivityResultRegistry()
                .register("ui_image_selector", new ActivityResultContracts.GetContent(), uri -> {
                    // Unregistering inside the callback releases the fixed key before any branch,
                    // so the next pictSelector call can register it again.
                    launcher[0].unregister();
                    if (uri == null) {
                        callback.fail("未选择图片");
                        return;
                    }
                    String path = copyToCache(activity, uri);
                    if (path == null) {
                        callback.fail("图片读取失败");
                    } else {
                        callback.success(path);
                    }
                });
        launcher[0] = l;
        l.launch("image/*");
    }

    /** Copies the content behind uri to a cache file; null when it cannot be read. */
    static String copyToCache(Context context, Uri uri) {
        // nanoTime keeps names apart between calls; the .jpg suffix is fixed whatever type the
        // picked content has.
        File file = new File(context.getCacheDir(), "select_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null for a provider that has nothing to give; the caller
            // then sees a null path.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
