/*
 * Wraps the ShopCouponRecordEntity rows in data, which stays null when never set.
 */
package com.calvivik.mydy.entity.shop;

import java.util.List;

/**
 * 商家优惠券核销记录返回数据
 */
public class ShopCouponRecordJsonEntity {
    private List<ShopCouponRecordEntity> data;

    public List<ShopCouponRecordEntity> getData() {
        return data;
    }
}
