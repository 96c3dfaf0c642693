/*
 * A page of videos under data; each Data adds nothing to NewsListEntity.Data, so video and news
 * items share one shape.
 */
package com.calvivik.mydy.entity.hotline;

import com.calvivik.mydy.entity.NewsListEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 行风热线往期视频（分页列表）
 */
public class HotLineRecordVideoEntity implements Serializable {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * 一条视频与新闻列表条目字段相同
     */
    public static class Data extends NewsListEntity.Data {
    }
}
