/*
 * Holds one payment record's type, amounts, times, order numbers and method, plus a refund amount
 * and time, all as strings with plain accessors. Amounts are not parsed or summed here. Any
 * arithmetic, such as combining paid and discount fees, needs the caller to convert the text first
 * and handle null, since no field has an initializer.
 */
package com.calvivik.mydy.entity.parking.park;

import java.io.Serializable;

public class PaymentDetailItemEntity implements Serializable {

    private String payType;
    private String paidFee;
    private String discountFee;
    private String payFinishTime;
    private String payOrderNumber;
    private String propNumber;
    private String payMethod;

    private String refundFee;

    public String getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(String refundFee) {
        this.refundFee = refundFee;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    /**
     * Declared after its accessors; field position does not affect access, and like every field
     * here it stays null until setRefundTime is called.
     */
    private String refundTime;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPaidFee() {
        return paidFee;
    }

    public void setPaidFee(String paidFee) {
        this.paidFee = paidFee;
    }

    public String getDiscountFee() {
        return discountFee;
    }

    public void setDiscountFee(String discountFee) {
        this.discountFee = discountFee;
    }

    public String getPayFinishTime() {
        return payFinishTime;
    }

    public void setPayFinishTime(String payFinishTime) {
        this.payFinishTime = payFinishTime;
    }

    public String getPayOrderNumber() {
        return payOrderNumber;
    }

    public void setPayOrderNumber(String payOrderNumber) {
        this.payOrderNumber = payOrderNumber;
    }

    public String getPropNumber() {
        return propNumber;
    }

    public void setPropNumber(String propNumber) {
        this.propNumber = propNumber;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
