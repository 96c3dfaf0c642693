/*
 * Carries one video item with the same field set as ArticleItemEntity, except that extraJson holds
 * a TSHVideoExtra object instead of a raw string. Values go in and out unchanged through setters
 * and getters. getPublishTimeStr formats publishTime through JavaCommonUtil.changeTimeCount with a
 * fresh "yyyy-MM-dd HH:mm" SimpleDateFormat, and toString prints every field under the label
 * "TSHVideo". The two item classes share no common type, so a change to one field set must be made
 * in both by hand.
 */
package com.calvivik.mydy.entity.news;

import com.calvivik.mydy.util.JavaCommonUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Serializing an item also serializes the objects held in extraJson and thumbnailsJson, and each
 * of them must itself be serializable at run time or writing the item throws
 * NotSerializableException.
 */
public class VideoItemEntity implements Serializable {
    /**
     * Counts are strings, so "1200" and "1,200" are both accepted as they stand; parse them before
     * doing arithmetic.
     */
    private String viewCount;
    private String commentCount;
    /**
     * allowComment, allowLike and isTop have no checked set of values here, so compare them as
     * text.
     */
    private String allowComment;
    private String allowLike;

    private String showType;
    private String title;
    private String footer;//底部文字
    private String articleFrom;//来自于哪里
    private String articleType;//文章标识
    private String globalId;//文章的唯一表示
    /**
     * Kept raw and interpreted only inside JavaCommonUtil.changeTimeCount, when getPublishTimeStr
     * is called.
     */
    private String publishTime;//时间类
    private List<String> thumbnailsJson;//图片数组
    private String isTop;//是否置顶
    private String extraId;
    /**
     * Unlike the article item, this extra data is a typed TSHVideoExtra object, so whatever fills
     * the field must supply that type and not a JSON string.
     */
    private TSHVideoExtra extraJson;

    /**
     * As text, orderIndex sorts "10" before "2", so convert the values to numbers before ordering
     * items by it.
     */
    private String orderIndex;//置顶的先后顺序
    private String summary;//摘要
    private String href;
    private String likeCount;//点赞数
    private String channelId;//所属于渠道

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setAllowComment(String allowComment) {
        this.allowComment = allowComment;
    }

    public String getAllowComment() {
        return allowComment;
    }

    public void setAllowLike(String allowLike) {
        this.allowLike = allowLike;
    }

    public String getAllowLike() {
        return allowLike;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getShowType() {
        return showType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getFooter() {
        return footer;
    }

    public void setArticleFrom(String articleFrom) {
        this.articleFrom = articleFrom;
    }

    public String getArticleFrom() {
        return articleFrom;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public String getGlobalId() {
        return globalId;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    /**
     * A new SimpleDateFormat on each call keeps concurrent calls from sharing one, since
     * SimpleDateFormat is not thread-safe. The pattern matches the one in ArticleItemEntity, so
     * both kinds of item show their times the same way; keep the two in step.
     */
    public String getPublishTimeStr() {
        return JavaCommonUtil.changeTimeCount(publishTime, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
    }

    public void setThumbnailsJson(List<String> thumbnailsJson) {
        this.thumbnailsJson = thumbnailsJson;
    }

    /**
     * Returns the stored list itself, so callers that modify it modify this item.
     */
    public List<String> getThumbnailsJson() {
        return thumbnailsJson;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public String getExtraId() {
        return extraId;
    }

    public void setExtraJson(TSHVideoExtra extraJson) {
        this.extraJson = extraJson;
    }

    public TSHVideoExtra getExtraJson() {
        return extraJson;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getHref() {
        return href;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Text fields are wrapped in single quotes, while thumbnailsJson and extraJson print without
     * quotes through their own toString; a null field prints as null, and for a text field it
     * appears inside the quotes as 'null'.
     */
    @Override
    public String toString() {
        return "TSHVideo{" +
                "viewCount='" + viewCount + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", allowComment='" + allowComment + '\'' +
                ", allowLike='" + allowLike + '\'' +
                ", showType='" + showType + '\'' +
                ", title='" + title + '\'' +
                ", footer='" + footer + '\'' +
                ", articleFrom='" + articleFrom + '\'' +
                ", articleType='" + articleType + '\'' +
                ", globalId='" + globalId + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", thumbnailsJson=" + thumbnailsJson +
                ", isTop='" + isTop + '\'' +
                ", extraId='" + extraId + '\'' +
                ", extraJson=" + extraJson +
                ", orderIndex='" + orderIndex + '\'' +
                ", summary='" + summary + '\'' +
                ", href='" + href + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", channelId='" + channelId + '\'' +
                '}';
    }
}
