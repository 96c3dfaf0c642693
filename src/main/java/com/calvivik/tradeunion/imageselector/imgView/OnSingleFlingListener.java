/*
 * Fling callback with both MotionEvents and velocities, returning a boolean result.
 */
package com.calvivik.tradeunion.imageselector.imgView;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
