/*
 * Mutable data holder for one article entry, where every private field has a plain getter and
 * setter and nothing is validated, converted or derived. Each getter returns exactly what the
 * matching setter last stored. There is only the implicit no-argument constructor, so numeric
 * fields start at zero and the String and List fields start at null until set; callers must
 * null-check them before use.
 */
package com.calvivik.mydy.activities.dypark.simpleJson;

import java.util.List;

public class Articles {

    /**
     * Type, flag and count fields are raw ints rather than booleans or enums, so zero is both the
     * default and a possible real value, and an unset field cannot be told apart from an explicit
     * zero.
     */
    private int articleType;
    /**
     * The identifier and publish time are longs, unlike the int counters, and publishTime is
     * stored exactly as received with no unit conversion.
     */
    private long globalId;
    private long publishTime;
    /**
     * Despite the Json suffix this is already a list of strings, while extraJson below stays a
     * single unparsed String.
     */
    private List<String> thumbnailsJson;
    private int isTop;
    private String extraId;
    private String extraJson;
    private int orderIndex;
    private String title; //标题
    private String summary;
    private int showType;
    private String footer;
    private String articleFrom;
    private int allowComment;
    private int allowLike;
    private int commentCount;
    private int viewCount; //浏览数量
    private String href; //文章链接地址
    private int likeCount;
    private int channelId;

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public int getAllowComment() {
        return allowComment;
    }

    public void setAllowLike(int allowLike) {
        this.allowLike = allowLike;
    }

    public int getAllowLike() {
        return allowLike;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getShowType() {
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

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setGlobalId(long globalId) {
        this.globalId = globalId;
    }

    public long getGlobalId() {
        return globalId;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public long getPublishTime() {
        return publishTime;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getThumbnailsJson, and a null argument stays null.
     */
    public void setThumbnailsJson(List<String> thumbnailsJson) {
        this.thumbnailsJson = thumbnailsJson;
    }

    public List<String> getThumbnailsJson() {
        return thumbnailsJson;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    public String getExtraId() {
        return extraId;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getOrderIndex() {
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

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }
}
