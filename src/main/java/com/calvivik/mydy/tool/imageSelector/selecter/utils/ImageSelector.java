/*
 * Collects options in a builder and turns them into intent extras that ImageSelectorActivity
 * reads; the constants are the extra keys both sides share. Only useCamera, isSingle and
 * maxSelectCount reach the intent, and start passes the requestCode to the activity or fragment
 * that launches it.
 */
package com.calvivik.mydy.tool.imageSelector.selecter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calvivik.mydy.tool.imageSelector.selecter.ImageSelectorActivity;

/**
 * Picture picker entry: ImageSelector.builder()...start(activity or fragment, requestCode). The
 * chosen pictures come back to onActivityResult as file paths under "select_result".
 */
public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";
    public static final String USE_CAMERA = "use_camera";
    public static final String IS_SINGLE = "is_single";
    public static final String MAX_SELECT_COUNT = "max_select_count";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    /**
     * A builder fresh from builder() has every option false or 0: no camera, multiple selection
     * and no limit.
     */
    public static class ImageSelectorBuilder {
        private boolean useCamera;
        private boolean isSingle;
        private int maxSelectCount;

        public ImageSelectorBuilder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        /**
         * When true, the activity uses a limit of 1 and ignores maxSelectCount.
         */
        public ImageSelectorBuilder setSingle(boolean isSingle) {
            this.isSingle = isSingle;
            return this;
        }

        /**
         * The system picker has no zoom preview of its own; kept for the callers' option list.
         */
        public ImageSelectorBuilder setViewImage(boolean viewImage) {
            return this;
        }

        /**
         * Crop is not offered by the system picker: pictures come back whole.
         */
        public ImageSelectorBuilder setCrop(boolean crop) {
            return this;
        }

        /**
         * At most this many pictures come back; 0 means no limit.
         */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            // Negative values also mean no limit, since the activity applies the limit only when
            // it is above 0.
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }

        public void start(Fragment fragment, int requestCode) {
            // getContext is null once the fragment is detached, so call this only while the
            // fragment is attached.
            fragment.startActivityForResult(intent(fragment.getContext()), requestCode);
        }

        private Intent intent(Context context) {
            return new Intent(context, ImageSelectorActivity.class)
                    .putExtra(USE_CAMERA, useCamera)
                    .putExtra(IS_SINGLE, isSingle)
                    .putExtra(MAX_SELECT_COUNT, maxSelectCount);
        }
    }
}
