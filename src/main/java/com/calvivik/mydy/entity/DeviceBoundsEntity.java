/*
 * Holds a width and height pair in public, freely reassignable int fields.
 */
package com.calvivik.mydy.entity;

public class DeviceBoundsEntity {
    public int width;
    public int height;

    public DeviceBoundsEntity(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
