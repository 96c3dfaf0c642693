// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from the app's calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;

/** Picker settings; forResult opens the platform's content picker for the media type. */
public final class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        // The minimum is ignored here, while the real picker will not confirm fewer picks than
        // this.
        return this;
    }

    /** Columns of the picker grid: the platform picker lays itself out. */
    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    /** This stand-in keeps the picked files as they are. */
    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        // Ignored here: the platform picker has no camera tile, which the real picker's grid shows
        // first when this is true.
        return this;
    }

    public PictureSelectionModel compressSavePath(String path) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public void forResult(int requestCode) {
        String type = mimeType == PictureConfig.TYPE_VIDEO ? "video/*"
                : mimeType == PictureConfig.TYPE_AUDIO ? "audio/*" : "image/*";
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(type).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        PictureSelector.sMaxSelectNum = maxSelectNum;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w("PictureSelector", "no picker on this device", e);
        }
    }
}
