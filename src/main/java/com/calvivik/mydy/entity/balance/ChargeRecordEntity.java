/*
 * Wraps the recharge records in data, which stays null when never set.
 */
package com.calvivik.mydy.entity.balance;

import java.util.List;

/**
 * 充值记录列表返回数据
 */
public class ChargeRecordEntity {
    private List<ChargeRecordItemEntity> data;

    public List<ChargeRecordItemEntity> getData() {
        return data;
    }
}
