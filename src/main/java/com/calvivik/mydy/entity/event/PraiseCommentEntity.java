/*
 * Wraps the pending comments in data, which stays null when never set.
 */
package com.calvivik.mydy.entity.event;

import java.util.List;

/**
 * 待审核评论列表返回数据
 */
public class PraiseCommentEntity {
    private List<PraiseCommentItemEntity> data;

    public List<PraiseCommentItemEntity> getData() {
        return data;
    }
}
