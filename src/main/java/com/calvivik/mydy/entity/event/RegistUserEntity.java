/*
 * Wraps the sign-up records in data, which stays null when never set.
 */
package com.calvivik.mydy.entity.event;

import java.util.List;

/**
 * 活动报名人员列表返回数据
 */
public class RegistUserEntity {
    private List<RegistUserItemEntity> data;

    public List<RegistUserItemEntity> getData() {
        return data;
    }
}
