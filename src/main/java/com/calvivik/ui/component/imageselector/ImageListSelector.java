/*
 * Registers a one-shot result callback under a fixed key, launches the multi-select content picker
 * for images, and on return checks the count, then copies each pick through
 * ImageSelector.copyToCache. The callback gets either the full list of cache paths or one message,
 * never both.
 */
package com.calvivik.ui.component.imageselector;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to maxSelectSize images through the system picker and reports their file paths (copies
 * in the app's cache folder); picking none or too many fails with a message.
 */
public class ImageListSelector {

    public interface ImageSelectorCallback {
        void success(List<String> urlList);

        void fail(String errorMessage);
    }

    public static void pictSelector(Activity activity, ImageSelectorCallback callback, int maxSelectSize) {
        // One-slot array lets the lambda reach the launcher that register returns, since the
        // lambda is built before that value exists.
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher[1];
        // The activity must be a ComponentActivity, or this cast throws before anything is
        // registered.
        ActivityResultLauncher<String> l = ((ComponentActivity) activity).getActivityResultRegistry()
                .register("ui_image_list_selector", new ActivityResultContracts.GetMultipleContents(), uris -> {
                    // Unregistering first releases the fixed key, so a later call can register it
                    // again; it runs on every path below.
                    launcher[0].unregister();
                    if (uris == null || uris.isEmpty()) {
                        callback.fail("未选择图片");
                        return;
                    }
                    // With maxSelectSize 3 and four picks this fails without copying anything; a
                    // maxSelectSize of 0 or less fails every non-empty pick.
                    if (uris.size() > maxSelectSize) {
                        callback.fail("最多只能选择" + maxSelectSize + "张图片");
                        return;
                    }
                    List<String> paths = new ArrayList<>();
                    for (Uri uri : uris) {
                        // One unreadable item fails the whole call; copies already made for
                        // earlier items stay in the cache folder.
                        String path = ImageSelector.copyToCache(activity, uri);
                        if (path == null) {
                            callback.fail("图片读取失败");
                            return;
                        }
                        paths.add(path);
                    }
                    callback.success(paths);
                });
        launcher[0] = l;
        l.launch("image/*");
    }
}
