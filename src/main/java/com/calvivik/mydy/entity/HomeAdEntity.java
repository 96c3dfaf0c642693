/*
 * Read-only ad record with string fields and a list of image address strings.
 */
package com.calvivik.mydy.entity;

import java.util.List;

/**
 * One home-page ad: image, title, and where a tap goes (click type "4" is a WeChat mini program named by href, otherwise href is an H5 page).
 */
public class HomeAdEntity {
    private String title;
    private String href;
    /**
     * Kept as a string, so the click type check must compare with equals against "4", not with ==.
     */
    private String clickType;
    private List<String> thumbnailsJson;

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }

    public String getClickType() {
        return clickType;
    }

    public List<String> getThumbnailsJson() {
        return thumbnailsJson;
    }
}
