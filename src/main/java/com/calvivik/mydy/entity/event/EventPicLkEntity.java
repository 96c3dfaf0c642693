/*
 * Wraps the picture records in data, which stays null when never set.
 */
package com.calvivik.mydy.entity.event;

import java.util.List;

/**
 * 活动图片记录返回数据
 */
public class EventPicLkEntity {
    private List<EventPicLkItemEntity> data;

    public List<EventPicLkItemEntity> getData() {
        return data;
    }
}
