/*
 * Callback given the tapped View and the tap's float x and y.
 */
package com.calvivik.tradeunion.imageselector.imgView;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
