/*
 * Read-only holder for a channel's id, name, image address and a time value, all kept as strings;
 * nothing in the class assigns them.
 */
package com.calvivik.mydy.entity;

/**
 * One media channel offered by the channel picker.
 */
public class FusionNewsEntity {
    private String id;
    private String name;
    private String imgUrl;
    private String currTime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCurrTime() {
        return currTime;
    }
}
