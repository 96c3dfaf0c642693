/*
 * Holds a single video entry, reusing HotLineRecordVideoEntity.Data rather than a type of its own.
 */
package com.calvivik.mydy.entity.hotline;

import java.io.Serializable;

/**
 * 行风热线当前直播（单条）
 */
public class HotLineLiveVideoEntity implements Serializable {
    private HotLineRecordVideoEntity.Data data;

    public HotLineRecordVideoEntity.Data getData() {
        return data;
    }
}
