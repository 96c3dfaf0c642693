/*
 * Wraps the expense records in data, which stays null when never set.
 */
package com.calvivik.mydy.entity.balance;

import java.util.List;

/**
 * 支出记录列表返回数据
 */
public class ExpendRecordDataEntity {
    private List<ExpendRecordEntity> data;

    public List<ExpendRecordEntity> getData() {
        return data;
    }
}
