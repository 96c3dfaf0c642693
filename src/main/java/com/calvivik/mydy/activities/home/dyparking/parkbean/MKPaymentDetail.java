/*
 * Carries one payment record's fields as plain strings, with no logic beyond getters and setters.
 * Fees, times and order numbers are stored as received. Nothing here checks that amounts are
 * numeric, that a refund stays within the paid fee, or that times follow any format.
 */
package com.calvivik.mydy.activities.home.dyparking.parkbean;

import java.io.Serializable;

/**
 * @des 缴费详情消息
 */
public class MKPaymentDetail implements Serializable
{

    private String payType;//支付方式
    /**
     * Amounts stay as text, so a caller doing arithmetic must parse them and handle null, since
     * every field is null until its setter runs.
     */
    private String paidFee;//缴费金额
    private String discountFee;//优惠抵扣金额
    private String payFinishTime;//支付时间
    private String payOrderNumber;//支付订单号
    private String propNumber;//车位号
    private String payMethod;//缴费方式
    /**
     * refundFee and refundTime are independent; setting one neither sets nor clears the other.
     */
    private String refundFee;//退的金额
    private String refundTime;//退款时间


    public String getPayType()
    {
        return payType;
    }

    public void setPayType(String payType)
    {
        this.payType = payType;
    }

    public String getPaidFee()
    {
        return paidFee;
    }

    public void setPaidFee(String paidFee)
    {
        this.paidFee = paidFee;
    }

    public String getDiscountFee()
    {
        return discountFee;
    }

    public void setDiscountFee(String discountFee)
    {
        this.discountFee = discountFee;
    }

    public String getPayFinishTime()
    {
        return payFinishTime;
    }

    public void setPayFinishTime(String payFinishTime)
    {
        this.payFinishTime = payFinishTime;
    }

    public String getPayOrderNumber()
    {
        return payOrderNumber;
    }

    public void setPayOrderNumber(String payOrderNumber)
    {
        this.payOrderNumber = payOrderNumber;
    }

    public String getPropNumber()
    {
        return propNumber;
    }

    public void setPropNumber(String propNumber)
    {
        this.propNumber = propNumber;
    }

    public String getPayMethod()
    {
        return payMethod;
    }

    public void setPayMethod(String payMethod)
    {
        this.payMethod = payMethod;
    }

    public String getRefundFee()
    {
        return refundFee;
    }

    public void setRefundFee(String refundFee)
    {
        this.refundFee = refundFee;
    }

    public String getRefundTime()
    {
        return refundTime;
    }

    public void setRefundTime(String refundTime)
    {
        this.refundTime = refundTime;
    }
}
