// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from the app's calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks through the platform's content picker and shows media with the platform's viewers.
 * Picked content is copied into the app's cache so each LocalMedia path is a readable file.
 */
public final class PictureSelector {
    private static Context sAppContext;
    /** maxSelectNum of the last picker opened: the platform picker cannot cap a pick itself. */
    static int sMaxSelectNum = Integer.MAX_VALUE;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        sAppContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        // Only the one image at position opens, in the platform viewer, while the real
        // PictureSelector opens its own previewer that pages through the whole list.
        if (medias != null && position >= 0 && position < medias.size()) {
            view(medias.get(position).getPath(), "image/*");
        }
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        if (path == null) {
            return;
        }
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (RuntimeException e) { // no viewer, or a file URI the platform refuses to share
            Log.w("PictureSelector", "cannot show " + path, e);
        }
    }

    /** The media picked for the result intent of PictureSelectionModel.forResult. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris.subList(0, Math.min(uris.size(), sMaxSelectNum))) {
            String type = sAppContext == null ? null : sAppContext.getContentResolver().getType(uri);
            String pictureType = type == null ? "image/jpeg" : type;
            int mediaType = pictureType.startsWith("video") ? PictureConfig.TYPE_VIDEO
                    : pictureType.startsWith("audio") ? PictureConfig.TYPE_AUDIO : PictureConfig.TYPE_IMAGE;
            // The duration is always 0 here, while the real picker fills it in for video and
            // audio.
            result.add(new LocalMedia(toFile(uri), 0L, mediaType, pictureType));
        }
        return result;
    }

    private static String toFile(Uri uri) {
        if ("file".equals(uri.getScheme()) || sAppContext == null) {
            return uri.getPath();
        }
        File dir = new File(sAppContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()));
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return uri.toString();
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w("PictureSelector", "cannot copy " + uri, e);
            return uri.toString();
        }
    }
}
