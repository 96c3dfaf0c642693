/*
 * Serializable reply for the live page, whose data holds one featured item and a list of
 * navigation items.
 */
package com.calvivik.mydy.entity;

import com.calvivik.mydy.entity.newsnav.NewsNaviItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 直播页数据：顶部直播 topLive 与直播栏目 liveColumn
 */
public class NewsLiveListEntity implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * Reuses NewsListEntity.Data, so the top live item has the same fields, all strings, as a
         * news list row.
         */
        private NewsListEntity.Data topLive;
        private List<NewsNaviItemEntity> liveColumn;

        public NewsListEntity.Data getTopLive() {
            return topLive;
        }

        public List<NewsNaviItemEntity> getLiveColumn() {
            return liveColumn;
        }
    }
}
