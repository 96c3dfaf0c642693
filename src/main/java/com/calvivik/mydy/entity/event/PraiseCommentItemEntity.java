/*
 * One comment awaiting review; id, category and text are all strings, so the id is passed on as
 * text.
 */
package com.calvivik.mydy.entity.event;

/**
 * 待审核的一条评论
 */
public class PraiseCommentItemEntity {
    private String id;          //评论id
    private String category;    //评论类别
    private String info;        //评论内容

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getInfo() {
        return info;
    }
}
