/*
 * Holds only the video url; there is no getter, so the shown code reads it only in toString.
 */
package com.calvivik.mydy.entity.news;

import java.io.Serializable;

/**
 * 视频条目的 extraJson：视频地址
 */
public class TSHVideoExtra implements Serializable {
    private String url;

    @Override
    public String toString() {
        return "TSHVideoExtra{url='" + url + "'}";
    }
}
