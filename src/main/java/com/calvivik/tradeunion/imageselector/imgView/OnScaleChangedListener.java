/*
 * Callback with a scale factor and the focus point's x and y.
 */
package com.calvivik.tradeunion.imageselector.imgView;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
