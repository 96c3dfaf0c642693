/*
 * Callback receiving a drag's float offsets dx and dy.
 */
package com.calvivik.tradeunion.imageselector.imgView;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);

}
