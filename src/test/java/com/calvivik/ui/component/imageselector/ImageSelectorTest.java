package com.calvivik.ui.component.imageselector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.ui.R;
import com.calvivik.ui.activity.Demo;
import com.calvivik.ui.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The demo's 选择图片 / 选择多张图片: UIApi's picture selection through the system picker. */
@RunWith(RobolectricTestRunner.class)
public class ImageSelectorTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Fixed bytes that the copied file must match exactly.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, 7, 8, 9};

    /** A picture in the gallery: a file another app serves by content URI. */
    private static Uri galleryPicture(Activity screen, String name) throws Exception {
        File file = new File(screen.getExternalFilesDir(null), name);
        Files.write(file.toPath(), JPEG);
        // The authority must match a FileProvider the app declares, or getUriForFile fails.
        return FileProvider.getUriForFile(screen, "com.calvivik.ui.fileprovider", file);
    }

    /** Taps the button and answers the system picker it starts with this result. */
    private static void pick(MainActivity main, int button, int resultCode, Intent chosen) {
        AppDriver.click(main.findViewById(button));
        // This takes the request the click started; its intent is then passed back with
        // receiveResult as the picker's answer.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("image/*", picker.intent.getType());
        shadowOf(main).receiveResult(picker.intent, resultCode, chosen);
        // The settle lets the result be handled before the toast is read.
        AppDriver.settle(200);
    }

    @Test
    public void pickedPictureIsCopiedAndItsPathShown() throws Exception {
        MainActivity main = Demo.main();
        pick(main, R.id.bt_image_select, Activity.RESULT_OK, new Intent().setData(galleryPicture(main, "a.jpg")));
        // The toast text is taken as a file path; the copy must sit directly in the cache folder
        // and hold the same bytes.
        File copy = new File(ShadowToast.getTextOfLatestToast());
        assertEquals(main.getCacheDir(), copy.getParentFile());
        assertArrayEquals(JPEG, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void noPictureOrMoreThanFiveAreRefused() throws Exception {
        MainActivity main = Demo.main();
        // A cancelled picker returns no data intent, and that must produce the no-picture toast.
        pick(main, R.id.bt_image_select, Activity.RESULT_CANCELED, null);
        assertEquals("未选择图片", ShadowToast.getTextOfLatestToast());

        // The ClipData holds six URIs, p0 here plus p1 to p5 from the loop, which is one more than
        // the five allowed.
        ClipData six = ClipData.newRawUri("", galleryPicture(main, "p0.jpg"));
        for (int i = 1; i < 6; i++) {
            six.addItem(new ClipData.Item(galleryPicture(main, "p" + i + ".jpg")));
        }
        Intent chosen = new Intent();
        // A multiple pick arrives as ClipData rather than as the intent's data.
        chosen.setClipData(six);
        pick(main, R.id.bt_image_list_select, Activity.RESULT_OK, chosen);
        assertEquals("最多只能选择5张图片", ShadowToast.getTextOfLatestToast());
    }
}
