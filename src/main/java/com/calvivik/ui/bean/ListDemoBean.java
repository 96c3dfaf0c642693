/*
 * Values are fixed by the constructor and read through getters; a changed row needs a new
 * instance.
 */
package com.calvivik.ui.bean;

/**
 * One row of the recycler-view demo list: an image address, a title and a description.
 */
public class ListDemoBean {

    private String imageUrl;
    private String title;
    private String description;

    public ListDemoBean(String imageUrl, String title, String description) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
