/*
 * Callback that receives a RectF when a matrix change is reported.
 */
package com.calvivik.tradeunion.imageselector.imgView;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
