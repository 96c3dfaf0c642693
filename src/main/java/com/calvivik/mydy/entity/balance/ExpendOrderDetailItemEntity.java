/*
 * Holds one paid order: its order and flow numbers, amounts, pay type and pay time, plus the goods
 * in it through the nested OrderDetailVoListBean list. All values are strings, so amounts and the
 * pay type code need parsing before any arithmetic or numeric comparison.
 */
package com.calvivik.mydy.entity.balance;

import java.util.List;

/**
 * 支出订单详情
 */
public class ExpendOrderDetailItemEntity {
    private String orderNo;                                 //订单号
    private String payOrderNo;                              //流水号
    private String orderFee;                                //订单金额
    private String paidFee;                                 //实付金额
    /**
     * payType is a string code, so compare it with "1", "2" or "3" as text, for example with
     * "3".equals(payType), which also copes with null.
     */
    private String payType;                                 //支付类型 1-微信支付 2-支付宝支付 3-钱包支付
    private String payFinishTime;                           //支付时间
    /**
     * Null if the order came without a goods list; each element is one goods line.
     */
    private List<OrderDetailVoListBean> orderDetailVoList;  //商品列表

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public String getPaidFee() {
        return paidFee;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayFinishTime() {
        return payFinishTime;
    }

    public List<OrderDetailVoListBean> getOrderDetailVoList() {
        return orderDetailVoList;
    }

    /**
     * 订单中的一件商品
     */
    public static class OrderDetailVoListBean {
        private String goodsName;       //商品名称
        private String price;           //单价
        private String number;          //数量
        /**
         * totalPrice is carried separately from price and number and nothing here multiplies them,
         * so it is shown as given.
         */
        private String totalPrice;      //小计

        public String getGoodsName() {
            return goodsName;
        }

        public String getPrice() {
            return price;
        }

        public String getNumber() {
            return number;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
