/*
 * Message plus a list of published entries; both fields stay null when never set.
 */
package com.calvivik.mydy.entity.event;

import java.util.List;

/**
 * 表扬发布信息列表 / 保存返回数据
 */
public class PraisePublishmentEntity {
    private String msg;
    private List<PraisePublishmentItemEntity> data;

    public String getMsg() {
        return msg;
    }

    public List<PraisePublishmentItemEntity> getData() {
        return data;
    }
}
