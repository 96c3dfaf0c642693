/*
 * One expense row: order id, merchant name, card name, amount and time, all kept as strings.
 */
package com.calvivik.mydy.entity.balance;

/**
 * 支出记录
 */
public class ExpendRecordEntity {
    private String orderId;             //订单id
    private String bussinessName;       //商户名称
    private String cardName;            //卡名称
    /**
     * fee is text, so a sum across rows needs each value parsed first.
     */
    private String fee;                 //支出金额
    private String expendTime;          //支出时间

    public String getOrderId() {
        return orderId;
    }

    public String getBussinessName() {
        return bussinessName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getFee() {
        return fee;
    }

    public String getExpendTime() {
        return expendTime;
    }
}
