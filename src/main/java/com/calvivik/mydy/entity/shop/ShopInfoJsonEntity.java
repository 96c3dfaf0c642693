/*
 * Wraps a single shop record, the nested ShopInfo, under data rather than a list.
 */
package com.calvivik.mydy.entity.shop;

/**
 * 商家店铺信息返回数据
 */
public class ShopInfoJsonEntity {
    private ShopInfo data;

    public ShopInfo getData() {
        return data;
    }

    // 商家店铺信息
    public static class ShopInfo {
        private String shopName;            //店铺名称
        private String shopType;            //店铺类型
        private String shopNo;              //店铺编号
        /**
         * A text flag, so test it with "1".equals(isSupportOnline), which also copes with null.
         */
        private String isSupportOnline;     //是否支持线上支付（1支持）
        /**
         * Kept as the received text, not parsed into a date.
         */
        private String createTime;          //创建时间

        public String getShopName() {
            return shopName;
        }

        public String getShopType() {
            return shopType;
        }

        public String getShopNo() {
            return shopNo;
        }

        public String getIsSupportOnline() {
            return isSupportOnline;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
