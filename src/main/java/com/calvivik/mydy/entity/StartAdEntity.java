/*
 * Serializable, read-only record of a start page ad. It shares most news item properties but has
 * no parentId, recordTime or publishTimeStr. It reuses NewsListEntity.Data.ExtraJson for its extra
 * link, which keeps the whole record serializable.
 */
package com.calvivik.mydy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 启动页广告，字段与新闻列表项相同
 */
public class StartAdEntity implements Serializable {
    /**
     * Counts and flags are strings here, as in the news item, so callers parse or compare the
     * text.
     */
    private String viewCount;
    private String commentCount;
    private String allowComment;
    private String allowLike;
    private String showType;
    private String title;
    private String footer;
    private String articleFrom;
    private String articleType;
    private String globalId;
    private String publishTime;
    private String isTop;
    private String extraId;
    /**
     * Because this type is shared, any change to ExtraJson changes this record as well.
     */
    private NewsListEntity.Data.ExtraJson extraJson;
    private String orderIndex;
    private String summary;
    private String href;
    private String likeCount;
    private String channelId;
    private String clickType;
    private String viewType;
    /**
     * The getter returns the stored list itself, not a copy.
     */
    private List<String> thumbnailsJson;

    public String getViewCount() {
        return viewCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getAllowComment() {
        return allowComment;
    }

    public String getAllowLike() {
        return allowLike;
    }

    public String getShowType() {
        return showType;
    }

    public String getTitle() {
        return title;
    }

    public String getFooter() {
        return footer;
    }

    public String getArticleFrom() {
        return articleFrom;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getExtraId() {
        return extraId;
    }

    public NewsListEntity.Data.ExtraJson getExtraJson() {
        return extraJson;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public String getSummary() {
        return summary;
    }

    public String getHref() {
        return href;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getClickType() {
        return clickType;
    }

    public String getViewType() {
        return viewType;
    }

    public List<String> getThumbnailsJson() {
        return thumbnailsJson;
    }
}
