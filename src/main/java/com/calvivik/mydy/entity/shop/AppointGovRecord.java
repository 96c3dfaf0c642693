/*
 * Plain data holder for one appointment-intent record: linked item, info, detail, shop and member
 * ids, the booked date and time window, an appointment code with its redemption status, time and
 * type, the person's name, phone and id number, department and item names, and display colors and
 * text. Every field is a String with a bare getter and setter, so no value is parsed, checked or
 * kept in step with another. Unlike the coupon record beside it, it does not implement
 * Serializable and does not override toString.
 */
package com.calvivik.mydy.entity.shop;

//预约意向记录表
public class AppointGovRecord {

    private String appointGovRecordId;              //预约意向记录表id
    /**
     * The item, info and detail ids are separate strings; setting one never fills or checks the
     * others.
     */
    private String appointGovItemId;
    private String appointGovInfoId;
    private String appointGovDetailId;
    private String shopId;
    private String memberId;
    /**
     * appointDate, startTime, endTime and appointDatetime are four independent strings; nothing
     * here checks that start precedes end or that the combined datetime matches the separate
     * parts.
     */
    private String appointDate;
    private String startTime;
    private String endTime;
    private String appointCode;
    /**
     * Holds the status code while appointDhStatusName holds its display text; the two are set
     * separately, so updating one leaves the other stale until it is set too.
     */
    private String appointDhStatus;
    private String appointDhTime;
    private String appointDhType;
    /**
     * Name, phone and id number are held in plain fields; with no toString override, printing the
     * object shows only the class name and hash code, not these values.
     */
    private String realName;
    private String phone;
    private String appointGovDepartName;
    private String appointGovItemName;
    private String appointDatetime;
    private String appointDhStatusName;    //预约意向兑换状态
    private String createTime;
    private String idNumber;
    /**
     * The two colors and the font content are stored as raw text, with no format check.
     */
    private String imgColor;
    private String imgColor2;
    private String fontContent;

    public String getAppointGovRecordId() {
        return appointGovRecordId;
    }

    public void setAppointGovRecordId(String appointGovRecordId) {
        this.appointGovRecordId = appointGovRecordId;
    }

    public String getAppointGovItemId() {
        return appointGovItemId;
    }

    public void setAppointGovItemId(String appointGovItemId) {
        this.appointGovItemId = appointGovItemId;
    }

    public String getAppointGovInfoId() {
        return appointGovInfoId;
    }

    public void setAppointGovInfoId(String appointGovInfoId) {
        this.appointGovInfoId = appointGovInfoId;
    }

    public String getAppointGovDetailId() {
        return appointGovDetailId;
    }

    public void setAppointGovDetailId(String appointGovDetailId) {
        this.appointGovDetailId = appointGovDetailId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAppointCode() {
        return appointCode;
    }

    public void setAppointCode(String appointCode) {
        this.appointCode = appointCode;
    }

    public String getAppointDhStatus() {
        return appointDhStatus;
    }

    public void setAppointDhStatus(String appointDhStatus) {
        this.appointDhStatus = appointDhStatus;
    }

    public String getAppointDhTime() {
        return appointDhTime;
    }

    public void setAppointDhTime(String appointDhTime) {
        this.appointDhTime = appointDhTime;
    }

    public String getAppointDhType() {
        return appointDhType;
    }

    public void setAppointDhType(String appointDhType) {
        this.appointDhType = appointDhType;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getAppointGovDepartName() {
        return appointGovDepartName;
    }

    public void setAppointGovDepartName(String appointGovDepartName) {
        this.appointGovDepartName = appointGovDepartName;
    }

    public String getAppointGovItemName() {
        return appointGovItemName;
    }

    public void setAppointGovItemName(String appointGovItemName) {
        this.appointGovItemName = appointGovItemName;
    }

    public String getAppointDatetime() {
        return appointDatetime;
    }

    public void setAppointDatetime(String appointDatetime) {
        this.appointDatetime = appointDatetime;
    }

    public String getAppointDhStatusName() {
        return appointDhStatusName;
    }

    public void setAppointDhStatusName(String appointDhStatusName) {
        this.appointDhStatusName = appointDhStatusName;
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
