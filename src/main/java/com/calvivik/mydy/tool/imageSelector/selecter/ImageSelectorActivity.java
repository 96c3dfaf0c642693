/*
 * Has no layout. onCreate launches a chooser for the system content picker at once, and can offer
 * the camera as an extra initial intent. onActivityResult turns whatever comes back into absolute
 * file paths and then finishes. The camera photo path is saved across recreation because the
 * camera writes into a file this activity named.
 */
package com.calvivik.mydy.tool.imageSelector.selecter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.calvivik.mydy.tool.imageSelector.selecter.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user pick pictures with the system picker (or take one with the camera) and returns
 * them as files of this app under ImageSelector.SELECT_RESULT.
 */
public class ImageSelectorActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    /**
     * Target file of the camera shot; null when the camera was not offered.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the chooser is already running, so only the photo path is restored, and
        // the result arrives later in onActivityResult.
        if (savedInstanceState != null) {
            String savedPhoto = savedInstanceState.getString("photoFile");
            if (savedPhoto != null) photoFile = new File(savedPhoto);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !getIntent().getBooleanExtra(ImageSelector.IS_SINGLE, false));
        Intent chooser = Intent.createChooser(pick, "选择图片");
        if (getIntent().getBooleanExtra(ImageSelector.USE_CAMERA, false)) {
            File dir = new File(getCacheDir(), "takePhoto");
            dir.mkdirs();
            photoFile = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
            // The authority is the package name plus .takePhotoPicFileProvider and must match a
            // FileProvider declared for this cache path; otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".takePhotoPicFileProvider", photoFile);
            // The write grant lets the camera app store the photo through the content URI.
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) outState.putString("photoFile", photoFile.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            ArrayList<Uri> uris = new ArrayList<>();
            // ClipData is checked first because, when present, it holds every picked item, while
            // getData holds at most one.
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            // An OK result with no URI is taken as the camera shot, and it is used only if the
            // file was actually written (length above 0).
            if (uris.isEmpty() && photoFile != null && photoFile.length() > 0) {
                paths.add(photoFile.getAbsolutePath());
            }
            // Example: IS_SINGLE gives max 1; MAX_SELECT_COUNT 3 with five URIs stops once three
            // copies succeed; 0 or below copies all of them.
            int max = getIntent().getBooleanExtra(ImageSelector.IS_SINGLE, false) ? 1
                    : getIntent().getIntExtra(ImageSelector.MAX_SELECT_COUNT, 0);
            for (int i = 0; i < uris.size() && (max <= 0 || paths.size() < max); i++) {
                // The index keeps names distinct when several copies share the same millisecond.
                File copy = copyToCache(uris.get(i), i);
                if (copy != null) paths.add(copy.getAbsolutePath());
            }
        }
        // A cancel, no data, or every copy failing all end as RESULT_CANCELED.
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        }
        finish();
    }

    /**
     * Copies a picked picture into this app's cache, so callers get a file path they can read.
     */
    private File copyToCache(Uri uri, int index) {
        File dir = new File(getCacheDir(), "selectPic");
        dir.mkdirs();
        File file = new File(dir, "pic_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return file;
        } catch (Exception e) {
            // Any exception yields null, so the caller skips this picture.
            return null;
        }
    }
}
