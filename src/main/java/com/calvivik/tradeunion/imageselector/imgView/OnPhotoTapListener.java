/*
 * Callback given the tapped ImageView and the tap's float x and y.
 */
package com.calvivik.tradeunion.imageselector.imgView;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
