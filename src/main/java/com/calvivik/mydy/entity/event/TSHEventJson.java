/*
 * msg plus a list of EventEntity; the list stays null when never set.
 */
package com.calvivik.mydy.entity.event;

import java.util.List;

/**
 * 活动列表 / 活动保存返回数据
 */
public class TSHEventJson {
    private String msg;
    private List<EventEntity> data;

    public String getMsg() {
        return msg;
    }

    public List<EventEntity> getData() {
        return data;
    }
}
