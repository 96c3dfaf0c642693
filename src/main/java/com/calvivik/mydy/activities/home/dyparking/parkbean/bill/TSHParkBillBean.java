/*
 * Holds one parking bill as string fields, together with the time-range and paging values used to
 * query bills, with only getters and setters and no logic. Every field starts as null and keeps
 * whatever text its setter receives. No setter validates, trims or converts, and no field is
 * derived from another. Amounts, statuses and ranges are therefore only as consistent as the code
 * that fills them.
 */
package com.calvivik.mydy.activities.home.dyparking.parkbean.bill;

import java.io.Serializable;

/**
 * @描述: 停车订单详情
 */

public class TSHParkBillBean implements Serializable
{
    /**
     * orderId and orderNo are separate values and nothing ties one to the other, so a lookup must
     * use whichever its source expects.
     */
    private String orderId;  //账单ID
    private String orderNo; //订单编号
    private String parkId;//停车场ID
    private String parkName;//停车场名称
    private String parkAddress;//停车场地址
    private String wxAppid;//微信AppId
    private String parkinglotNo;//停车场编码
    private String plateNumber;//车牌号
    private String Stringime;//停车时长
    private String outTime;//出场时间
    private String parkTime;
    private String orderStatus;//账单状态
    private String payStatus;//付款状态
    private String payType;//支付类型
    private String onlineType;
    private String orderType;
    /**
     * orderFee, payFee and paidFee are stored independently. payFee is not computed from orderFee
     * and couponMoney here, so any such check belongs to the caller.
     */
    private String orderFee;//账单金额(原价)
    private String payFee;//支付金额(折扣后)
    private String paidFee;//已付金额
    /**
     * due, paid and unpaid are likewise plain text, with no sum kept between them.
     */
    private String due;//欠款总额
    private String paid;//缴费总额
    private String unpaid;//未缴纳账单
    /**
     * Nothing here requires couponMoney and couponTime to be set together.
     */
    private String couponMoney;//停车卷金额
    private String couponTime;//停车卷折抵时长
    private String promotionDiscount;//优惠折扣类型
    /**
     * outFlag and isFinish are text flags, and this class checks no set of allowed values.
     */
    private String outFlag;//出停车场标志
    private String openGateTime;//放行时间
    private String isFinish;//判断是否完成(预约)
    /**
     * StringimeBegin with StringimeEnd and outTimeBegin with outTimeEnd form two range pairs.
     * Neither pair is checked for order or format, so a begin later than its end passes through
     * unchanged.
     */
    private String StringimeBegin;//开始时间
    private String StringimeEnd;//结束时间
    private String outTimeBegin;//起始时间 出场
    private String outTimeEnd; //结束时间 出场
    /**
     * Paging values are text too, so a caller must parse pageNum and pageSize before doing
     * arithmetic and must handle null or non-numeric input.
     */
    private String pageNum;//页码
    private String pageSize; //每页条数
    private String pageFrom;//首页
    private String pageEnd;//尾页


    /**
     * inTime sits apart from the other fields and its accessors come first below; like the rest,
     * it has no format rule.
     */
    private String inTime;

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public void setOrderId(String orderId){this.orderId=orderId;}

    public String getOrderId() {return orderId;}

    public void setOrderNo(String orderNo){this.orderNo=orderNo;}

    public String getOrderNo() {return orderNo;}

    public void setParkId(String parkId){this.parkId=parkId;}

    public String getParkId() {
        return parkId;
    }

    public void setParkName(String parkName){this.parkName=parkName;}

    public String getParkName() {
        return parkName;
    }

    public void setParkAddress(String parkAddress){this.parkAddress=parkAddress;}

    public String getParkAddress() {
        return parkAddress;
    }

    public void setWxAppid(String wxAppid){this.wxAppid=wxAppid;}

    public String getWxAppid() {return wxAppid;}

    public void setParkinglotNo(String parkinglotNo){this.parkinglotNo=parkinglotNo;}

    public String getParkinglotNo() {
        return parkinglotNo;
    }

    public void setPlateNumber(String plateNumber){this.plateNumber=plateNumber;}

    public String getPlateNumber() {
        return plateNumber;
    }

    /**
     * The parameter name differs from the field only in the case of its first letter, so they do
     * not shadow each other and the field is the one written.
     */
    public void setStringime(String stringime){this.Stringime=stringime;}

    public String getStringime() {
        return Stringime;
    }

    public void setOutTime(String outTime){this.outTime=outTime;}

    public String getOutTime() {
        return outTime;
    }

    public void setParkTime(String parkTime){this.parkTime=parkTime;}

    public String getParkTime() {
        return parkTime;
    }

    public void setOrderStatus(String orderStatus){this.orderStatus=orderStatus;}

    public String getOrderStatus() {return orderStatus;}

    public void setPayStatus(String payStatus){this.payStatus=payStatus;}

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayType(String payType){this.payType=payType;}

    public String getPayType() {
        return payType;
    }

    public void setOnlineType(String onlineType){this.onlineType=onlineType;}

    public String getOnlineType() {
        return onlineType;
    }

    public void setOrderType(String orderType){this.orderType=orderType;}

    public String getOrderType() {
        return orderType;
    }

    public void setOrderFee(String orderFee){this.orderFee=orderFee;}

    public String getOrderFee() {
        return orderFee;
    }

    public void setPayFee(String payFee){this.payFee=payFee;}

    public String getPayFee() {return payFee;}

    public void setPaidFee(String paidFee){this.paidFee=paidFee;}

    public String getPaidFee() {return paidFee;}

    public void setDue(String due){this.due=due;}

    public String getDue() {return due;}

    public void setPaid(String paid){this.paid=paid;}

    public String getPaid() {return paid;}

    public void setUnpaid(String unpaid){this.unpaid=unpaid;}

    public String getUnpaid() {
        return unpaid;
    }

    public void setCouponMoney(String couponMoney){this.couponMoney=couponMoney;}

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponTime(String couponTime){this.couponTime=couponTime;}

    public String getCouponTime() {
        return couponTime;
    }

    public void setPromotionDiscount(String promotionDiscount){this.promotionDiscount=promotionDiscount;}

    public String getPromotionDiscount() {
        return promotionDiscount;
    }

    public void setOutFlag(String outFlag){this.outFlag=outFlag;}

    public String getOutFlag() {return outFlag;}

    public void setOpenGateTime(String openGateTime){this.openGateTime=openGateTime;}

    public String getOpenGateTime() {
        return openGateTime;
    }

    public void setIsFinish(String isFinish){this.isFinish=isFinish;}

    public String getIsFinish() {return isFinish;}

    /**
     * Follows the same naming pattern as setStringime: the capitalised field receives the
     * lowercase parameter.
     */
    public void setStringimeBegin(String stringimeBegin){this.StringimeBegin=stringimeBegin;}

    public String getStringimeBegin() {
        return StringimeBegin;
    }

    public void setStringimeEnd(String stringimeEnd){this.StringimeEnd=stringimeEnd;}

    public String getStringimeEnd(){return StringimeEnd;}

    public void setOutTimeBegin(String outTimeBegin){this.outTimeBegin=outTimeBegin;}

    public String getOutTimeBegin() {
        return outTimeBegin;
    }

    /**
     * Sets only the end of the exit-time range and leaves the begin value as it was.
     */
    public void setOutTimeEnd(String outTimeEnd){this.outTimeEnd=outTimeEnd;}

    public String getOutTimeEnd() {return outTimeEnd;}

    public void setPageNum(String pageNum){this.pageNum=pageNum;}

    public String getPageNum() {
        return pageNum;
    }

    public void setPageSize(String pageSize){this.pageSize=pageSize;}

    public String getPageSize() {return pageSize;}

    public void setPageFrom(String pageFrom){this.pageFrom=pageFrom;}

    public String getPageFrom() {
        return pageFrom;
    }

    /**
     * This is the last paging field, stored with no link to pageNum or pageSize.
     */
    public void setPageEnd(String pageEnd){this.pageEnd=pageEnd;}

    public String getPageEnd() {return pageEnd;}

}
