/*
 * Read-only record of one push message whose fields, including the read flag and the article type
 * code, are all strings.
 */
package com.calvivik.mydy.entity;

/**
 * 推送消息
 */
public class PushEntity {
    private String globalId;            //文章id
    private String title;               //标题
    private String href;                //文章地址
    private String articleType;         //文章类型（10新闻 40视频）
    private String articleFrom;         //文章来源
    private String publishTimeStr;      //推送时间
    /**
     * A string flag, so a check for "0" must use equals; null or any other value does not count as
     * unread.
     */
    private String isRead;              //是否已读（0未读）

    public String getGlobalId() {
        return globalId;
    }

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getArticleFrom() {
        return articleFrom;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public String getIsRead() {
        return isRead;
    }
}
