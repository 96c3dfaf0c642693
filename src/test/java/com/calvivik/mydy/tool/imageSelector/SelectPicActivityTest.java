/*
 * Tests picture selection from start to finish. SelectPicActivity, or a host of SelectPicFragment,
 * starts ImageSelectorActivity for a result, and the picker in turn starts a system chooser. The
 * tests answer the chooser with gallery URIs or a camera photo, pass the picker's result back to
 * the screen, and then check the pictures shown and the uploads Backend logged. Gallery pictures
 * are small files served by the app's own download FileProvider. Camera photos are written through
 * the URI the picker put into the camera intent.
 */
package com.calvivik.mydy.tool.imageSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.calvivik.mydy.tool.imageSelector.selecter.ImageSelectorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SelectPicActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A picture in the gallery: a file another app serves by content URI. */
    private static Uri galleryPicture(Context context, String name) throws Exception {
        // Writes five bytes into the external files folder and returns the file's URI from the
        // download provider. The picker then reads the picture through a ContentResolver, as it
        // would read another app's picture. Reusing a name overwrites the earlier file.
        File file = new File(context.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        return FileProvider.getUriForFile(context, "com.calvivik.mydy.downLoadFileProvider", file);
    }

    /** Runs the picker the screen started, answered by the system chooser with this result. */
    private static void pick(Activity from, int resultCode, Intent chosen) {
        // There are two levels of result: the screen's request to the picker, and the picker's
        // request to the chooser. The chooser's answer is delivered first, so the picker can set
        // its own result, which is then handed back to the screen.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, started.intent).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(chooser.intent, resultCode, chosen);
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.settle(300);
    }

    /** Nothing opens the picture screen any more; started as a screen of the app. */
    @Test
    public void pickedPicturesShowAndGoToTheUploadServer() throws Exception {
        SelectPicActivity screen = Robolectric.buildActivity(SelectPicActivity.class).setup().get();
        AppDriver.click(screen.findViewById(R.id.btn_limit));
        Intent gallery = new Intent();
        // The two pictures come back as ClipData items, the first created by newRawUri with an
        // empty label, as a multi-item result.
        ClipData clip = ClipData.newRawUri("", galleryPicture(screen, "a.jpg"));
        clip.addItem(new ClipData.Item(galleryPicture(screen, "b.jpg")));
        gallery.setClipData(clip);
        pick(screen, Activity.RESULT_OK, gallery);

        RecyclerView pictures = screen.findViewById(R.id.rv_image);
        // The check is at least 2 because the list can also hold the add-picture cell after the
        // picked pictures.
        assertTrue(pictures.getAdapter().getItemCount() >= 2);
        Map<String, Object> upload = backend.awaitRequest("/app/appUploadFile/upFile.do");
        assertEquals("203.0.113.10", upload.get("host")); // the fixed-IP server, answered by the stand-in
        // Gives the second upload time to finish after the first one was seen.
        AppDriver.settle(500);
        assertEquals(2, backend.requests("/upFile.do").size()); // each picture, not the add-picture cell
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoFromTheCameraComesBackAsAFile() throws Exception {
        SelectPicActivity screen = Robolectric.buildActivity(SelectPicActivity.class).setup().get();
        AppDriver.click(screen.findViewById(R.id.btn_single));
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, started.intent).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        // The chooser's first initial intent is the camera intent. Its EXTRA_OUTPUT URI is where
        // the picker looks for the photo, served by the take-photo provider.
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.calvivik.mydy.takePhotoPicFileProvider", output.getAuthority());
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) { // the camera app writes the photo
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 9});
        }
        // The camera answers RESULT_OK with no data intent, so the picker must find the photo at
        // the URI it chose itself.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.settle(300);
        assertEquals(3, new File(screen.images.get(0)).length()); // then the add-picture cell
        // MKConstant.IMG_ADD marks the add-picture cell, which stays after the photo.
        assertEquals(MKConstant.IMG_ADD, screen.images.get(1));
        backend.awaitRequest("/app/appUploadFile/upFile.do");
    }

    /** The picker screen is recreated (rotated, or reclaimed) while the camera app is open. */
    @Test
    public void aPhotoTakenWhileThePickerWasRecreatedStillComesBack() throws Exception {
        SelectPicActivity screen = Robolectric.buildActivity(SelectPicActivity.class).setup().get();
        AppDriver.click(screen.findViewById(R.id.btn_single));
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        ActivityController<ImageSelectorActivity> picker = Robolectric.buildActivity(ImageSelectorActivity.class, started.intent).setup();
        ShadowActivity.IntentForResult chooser = shadowOf(picker.get()).getNextStartedActivityForResult();
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        // recreate() destroys and rebuilds the picker while the camera intent is out. The result
        // below reaches the new instance, which knows the output URI only if it kept that URI
        // across the recreation.
        picker.recreate();
        try (OutputStream out = screen.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 9});
        }
        // picker.get() now returns the recreated instance, and that instance receives the camera's
        // answer.
        shadowOf(picker.get()).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        AppDriver.settle(300);
        assertEquals(3, new File(screen.images.get(0)).length()); // the photo, not the add-picture cell
    }

    /** Each pick uploads its own pictures only, not the ones an earlier pick sent. */
    @Test
    public void aSecondPickUploadsOnlyTheNewPicture() throws Exception {
        SelectPicActivity screen = Robolectric.buildActivity(SelectPicActivity.class).setup().get();
        AppDriver.click(screen.findViewById(R.id.btn_single));
        pick(screen, Activity.RESULT_OK, new Intent().setData(galleryPicture(screen, "a.jpg")));
        AppDriver.click(screen.findViewById(R.id.btn_single));
        pick(screen, Activity.RESULT_OK, new Intent().setData(galleryPicture(screen, "b.jpg")));
        backend.awaitRequest("/app/appUploadFile/upFile.do");
        AppDriver.settle(500);
        // Two picks of one picture each must give exactly two upFile requests. A third request
        // would mean the second pick sent the first picture again.
        assertEquals(2, backend.requests("/upFile.do").size());
    }

    /** Nothing hosts the picture fragment any more; a host screen adds it and uploads what it hands back. */
    @Test
    public void fragmentHandsThePicksToItsHostWhichUploadsThem() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        java.util.List<String> picked = new java.util.ArrayList<>();
        // The fragment gets its host and a callback. picked::addAll collects whatever list the
        // fragment hands back.
        SelectPicFragment fragment = new SelectPicFragment(host, picked::addAll);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = fragment.getView().findViewById(R.id.rv_image);
        // The RecyclerView is measured and laid out by hand so it binds its cells.
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        AppDriver.click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image)); // the add-picture cell
        pick(host, Activity.RESULT_OK, new Intent().setData(galleryPicture(host, "c.jpg")));
        assertEquals(2, picked.size());
        // The test calls storeFileToWeb as a host would, passing a copy so the upload does not
        // share the collected list.
        fragment.storeFileToWeb(new java.util.ArrayList<>(picked));
        backend.awaitRequest("/app/appUploadFile/upFile.do");
    }
}
