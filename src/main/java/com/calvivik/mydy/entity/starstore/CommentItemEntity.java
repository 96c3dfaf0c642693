/*
 * One comment: id, commenter name, avatar, text and time, all strings; being Serializable, a
 * comment can be passed whole.
 */
package com.calvivik.mydy.entity.starstore;

import java.io.Serializable;

/**
 * One comment as listed with an article or a praise item.
 */
public class CommentItemEntity implements Serializable {
    private String commentId;
    private String memberName;
    private String avatar;
    private String commentInfo;
    /**
     * The time is text as received; sorting or comparing needs parsing first.
     */
    private String commentTime;

    public String getCommentId() {
        return commentId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCommentInfo() {
        return commentInfo;
    }

    public String getCommentTime() {
        return commentTime;
    }
}
