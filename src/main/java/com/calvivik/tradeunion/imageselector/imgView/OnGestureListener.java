/*
 * Package-private callbacks for drag, fling and scale gestures within imgView.
 */
package com.calvivik.tradeunion.imageselector.imgView;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
