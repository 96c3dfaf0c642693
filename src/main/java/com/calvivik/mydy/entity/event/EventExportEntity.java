/*
 * Wraps the exported sign-up rows in data, which stays null when never set.
 */
package com.calvivik.mydy.entity.event;

import java.util.List;

/**
 * 报名人员导出返回数据
 */
public class EventExportEntity {
    private List<EventExportItemEntity> data;

    public List<EventExportItemEntity> getData() {
        return data;
    }
}
