/*
 * One wallet card's display values, all kept as strings, the balance included, so any number
 * formatting or arithmetic is up to the reader.
 */
package com.calvivik.mydy.entity.balance;

import java.io.Serializable;

/**
 * 会员卡，钱包卡片列表的一项；作为 "cardBean" 传给付款码页面，所以可序列化。
 */
public class CardRecordEntity implements Serializable {
    private String cardId;              //卡id
    private String cardName;            //卡名称
    private String cardLogo;            //卡图标地址
    private String cardBackground;      //卡背景图地址
    private String amountDesc;          //余额说明
    /**
     * cardBalance is a String, so comparing or adding balances needs a parse first, and a blank
     * value would not parse as a number.
     */
    private String cardBalance;         //卡余额
    private String cardInfo;            //卡说明

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardLogo() {
        return cardLogo;
    }

    public String getCardBackground() {
        return cardBackground;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public String getCardInfo() {
        return cardInfo;
    }
}
