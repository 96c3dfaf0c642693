/*
 * The same shape serves both the list and the save replies, so msg and data may each be absent and
 * read as null.
 */
package com.calvivik.mydy.entity.event;

import java.util.List;

/**
 * 表扬信息列表 / 保存返回数据
 */
public class PraiseEntity {
    private String msg;
    private List<PraiseItemEntity> data;

    public String getMsg() {
        return msg;
    }

    public List<PraiseItemEntity> getData() {
        return data;
    }
}
