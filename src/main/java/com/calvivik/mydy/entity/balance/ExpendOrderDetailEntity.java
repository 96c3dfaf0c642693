/*
 * Wraps a single order detail object, not a list, under data.
 */
package com.calvivik.mydy.entity.balance;

/**
 * 支出订单详情返回数据
 */
public class ExpendOrderDetailEntity {
    private ExpendOrderDetailItemEntity data;

    public ExpendOrderDetailItemEntity getData() {
        return data;
    }
}
