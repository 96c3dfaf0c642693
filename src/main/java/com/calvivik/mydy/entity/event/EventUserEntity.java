/*
 * Reuses UserInfoItemEntity for each entry rather than a type of its own.
 */
package com.calvivik.mydy.entity.event;

import com.calvivik.mydy.entity.user.UserInfoItemEntity;

import java.util.List;

/**
 * 活动管理员查询返回数据，列表非空即为管理员
 */
public class EventUserEntity {
    private List<UserInfoItemEntity> data;

    public List<UserInfoItemEntity> getData() {
        return data;
    }
}
