/*
 * Callback given the ImageView when a tap outside the photo is reported.
 */
package com.calvivik.tradeunion.imageselector.imgView;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
