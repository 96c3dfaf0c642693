/*
 * Serializable holder for one coupon record: coupon and record ids, the owner's member id and
 * phone, a redemption code with its status, time and type, the redeeming member, the shop, the
 * creation time and display colors and text. Each field is a String with a bare getter and setter,
 * and no toString is defined.
 */
package com.calvivik.mydy.entity.shop;

import java.io.Serializable;

// 优惠券记录表
public class ShopCouponRecordEntity implements Serializable {
    private String couponRecordId;          //优惠券记录表id
    private String couponId;                //优惠券表id
    private String couponName;              //优惠券名称
    private String memberId;                //用户
    private String phone;                   //电话号码
    private String dhCode;                  //兑换码
    /**
     * The 0 and 1 values are a convention only; the setter accepts any string, including null, and
     * nothing converts it to a boolean.
     */
    private String dhStatus;                //兑换状态（0未兑换1已兑换）
    /**
     * Stored unparsed, so any expiry comparison must first convert this text to a time.
     */
    private String dhTime;                  //兑换有效期时间
    private String dhType;                  //兑换类型（0线下1线上）
    /**
     * Separate from memberId, so the owner and the redeemer can differ; neither field is checked
     * against the other.
     */
    private String dhMemberId;              //兑换人信息
    private String shopId;                  //所属商家店铺
    private String createTime;             //创建时间
    /**
     * The two colors and the font content are stored as raw text, with no format check.
     */
    private String imgColor;
    private String imgColor2;
    private String fontContent;

    public String getCouponRecordId() {
        return couponRecordId;
    }

    public void setCouponRecordId(String couponRecordId) {
        this.couponRecordId = couponRecordId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDhCode() {
        return dhCode;
    }

    public void setDhCode(String dhCode) {
        this.dhCode = dhCode;
    }

    public String getDhStatus() {
        return dhStatus;
    }

    public void setDhStatus(String dhStatus) {
        this.dhStatus = dhStatus;
    }

    public String getDhTime() {
        return dhTime;
    }

    public void setDhTime(String dhTime) {
        this.dhTime = dhTime;
    }

    public String getDhType() {
        return dhType;
    }

    public void setDhType(String dhType) {
        this.dhType = dhType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getDhMemberId() {
        return dhMemberId;
    }

    public void setDhMemberId(String dhMemberId) {
        this.dhMemberId = dhMemberId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImgColor() {
        return imgColor;
    }

    public void setImgColor(String imgColor) {
        this.imgColor = imgColor;
    }

    public String getImgColor2() {
        return imgColor2;
    }

    public void setImgColor2(String imgColor2) {
        this.imgColor2 = imgColor2;
    }

    public String getFontContent() {
        return fontContent;
    }

    public void setFontContent(String fontContent) {
        this.fontContent = fontContent;
    }

}
