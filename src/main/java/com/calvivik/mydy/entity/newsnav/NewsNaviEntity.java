/*
 * Channel reply of code, message and channel list; code and msg are strings, so status checks
 * compare text.
 */
package com.calvivik.mydy.entity.newsnav;

import java.util.List;

/**
 * Channel list reply: code, msg and the channels under one parent node.
 */
public class NewsNaviEntity {
    private String code;
    private String msg;
    private List<NewsNaviItemEntity> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<NewsNaviItemEntity> getData() {
        return data;
    }
}
