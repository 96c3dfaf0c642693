/*
 * One recharge row; the amount and finish time are plain strings, shown as given with no parsing
 * or formatting here.
 */
package com.calvivik.mydy.entity.balance;

/**
 * 充值记录
 */
public class ChargeRecordItemEntity {
    private String cardName;            //卡名称
    private String rechargeMoney;       //充值金额
    private String finishTime;          //充值完成时间

    public String getCardName() {
        return cardName;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public String getFinishTime() {
        return finishTime;
    }
}
