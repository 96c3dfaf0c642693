/*
 * Holds the saved file names as a plain string list under data.
 */
package com.calvivik.mydy.entity.event;

import java.util.List;

/**
 * 活动图片上传返回数据：服务器保存的文件名
 */
public class EventPicturesEntity {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
