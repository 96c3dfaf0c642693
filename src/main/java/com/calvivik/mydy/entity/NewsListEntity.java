/*
 * Serializable reply for a news list: a code and a message, plus a list of Data items. Each item
 * describes one article, with its counts, flags, times and links all kept as strings. Data is a
 * mutable bean with an empty constructor and a full constructor, and ExtraJson nests a single url
 * inside an item. Both nested classes implement Serializable, because writing the outer object
 * also writes every item and its ExtraJson.
 */
package com.calvivik.mydy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻列表 {code, msg, data: [新闻]}
 */
public class NewsListEntity implements Serializable {
    private String code;
    private String msg;
    /**
     * Can be null as well as empty; nothing here swaps in an empty list.
     */
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * viewCount, commentCount and likeCount are strings, so any arithmetic needs parsing
         * first, and a null or non-numeric value fails at that point rather than here.
         */
        private String viewCount;
        private String commentCount;
        /**
         * allowComment, allowLike and isTop are string flags, not booleans, so callers compare
         * their text.
         */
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
         * Nested object rather than raw JSON text; its only content is a url string.
         */
        private ExtraJson extraJson;
        private String orderIndex;
        private String summary;
        private String href;
        private String likeCount;
        private String channelId;
        private String parentId;
        private String clickType;
        private String viewType;
        private List<String> thumbnailsJson;
        /**
         * recordTime and publishTimeStr are not part of the full constructor. An item built that
         * way leaves both null until setRecordTime is called, and publishTimeStr has no setter at
         * all.
         */
        private String recordTime;
        private String publishTimeStr;

        /**
         * Leaves every field null, and they can then be filled through the setters.
         */
        public Data() {
        }

        /**
         * Takes the fields in declaration order up to thumbnailsJson and stores each argument as
         * given, the list included, with no copying or checks.
         */
        public Data(String viewCount, String commentCount, String allowComment, String allowLike, String showType, String title, String footer, String articleFrom, String articleType, String globalId, String publishTime, String isTop, String extraId, ExtraJson extraJson, String orderIndex, String summary, String href, String likeCount, String channelId, String parentId, String clickType, String viewType, List<String> thumbnailsJson) {
            this.viewCount = viewCount;
            this.commentCount = commentCount;
            this.allowComment = allowComment;
            this.allowLike = allowLike;
            this.showType = showType;
            this.title = title;
            this.footer = footer;
            this.articleFrom = articleFrom;
            this.articleType = articleType;
            this.globalId = globalId;
            this.publishTime = publishTime;
            this.isTop = isTop;
            this.extraId = extraId;
            this.extraJson = extraJson;
            this.orderIndex = orderIndex;
            this.summary = summary;
            this.href = href;
            this.likeCount = likeCount;
            this.channelId = channelId;
            this.parentId = parentId;
            this.clickType = clickType;
            this.viewType = viewType;
            this.thumbnailsJson = thumbnailsJson;
        }

        public String getViewCount() {
            return viewCount;
        }

        /**
         * Each setter only stores its value and keeps no other field in step, so for example
         * changing likeCount does not touch allowLike.
         */
        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getAllowComment() {
            return allowComment;
        }

        public void setAllowComment(String allowComment) {
            this.allowComment = allowComment;
        }

        public String getAllowLike() {
            return allowLike;
        }

        public void setAllowLike(String allowLike) {
            this.allowLike = allowLike;
        }

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFooter() {
            return footer;
        }

        public void setFooter(String footer) {
            this.footer = footer;
        }

        public String getArticleFrom() {
            return articleFrom;
        }

        public void setArticleFrom(String articleFrom) {
            this.articleFrom = articleFrom;
        }

        public String getArticleType() {
            return articleType;
        }

        public void setArticleType(String articleType) {
            this.articleType = articleType;
        }

        public String getGlobalId() {
            return globalId;
        }

        public void setGlobalId(String globalId) {
            this.globalId = globalId;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public String getExtraId() {
            return extraId;
        }

        public void setExtraId(String extraId) {
            this.extraId = extraId;
        }

        public ExtraJson getExtraJson() {
            return extraJson;
        }

        public void setExtraJson(ExtraJson extraJson) {
            this.extraJson = extraJson;
        }

        public String getOrderIndex() {
            return orderIndex;
        }

        public void setOrderIndex(String orderIndex) {
            this.orderIndex = orderIndex;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getClickType() {
            return clickType;
        }

        public void setClickType(String clickType) {
            this.clickType = clickType;
        }

        public String getViewType() {
            return viewType;
        }

        public void setViewType(String viewType) {
            this.viewType = viewType;
        }

        /**
         * There is no setter, so only the full constructor can replace the list, and the getter
         * hands out the stored list itself.
         */
        public List<String> getThumbnailsJson() {
            return thumbnailsJson;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        /**
         * Read-only; no constructor or setter in this class assigns it, so it stays null unless it
         * is filled by other means.
         */
        public String getPublishTimeStr() {
            return publishTimeStr;
        }

        /**
         * Static, so it can be created without an enclosing Data object. It is Serializable
         * because writing a Data item also writes its extraJson field.
         */
        public static class ExtraJson implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
