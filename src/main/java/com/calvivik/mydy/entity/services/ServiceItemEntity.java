/*
 * Serializable bean for one service app entry: ids, display images, category and type, flags,
 * per-platform links and package URLs, weight, dates, a share-platform string and a local edit
 * flag. Every field is reached through a bare getter and setter with no validation, so null and
 * any text pass straight through. toString joins all fields into one line for logging.
 */
package com.calvivik.mydy.entity.services;

import java.io.Serializable;

public class ServiceItemEntity implements Serializable {



    /**
     * 排重字段
     * 免登应用自带
     */
    private String appId;
    private String appKey;
    private String appName;
    private String icon;
    private String bannerImg;
    /**
     * Category key and app type are opaque strings here; nothing maps them to a fixed set, so
     * unknown values pass through.
     */
    private String appCategoryKey;
    private String appType;
    /**
     * hotFlag and delFlag are strings rather than booleans, and this class never interprets them,
     * so callers decide which text counts as set.
     */
    private String hotFlag;
    /**
     * innerSchema, h5Url and the per-platform schema and package URL fields are independent; none
     * is derived from another, and any of them may be null.
     */
    private String innerSchema;
    private String h5Url;
    private String androidSchema;
    private String iosSchema;
    private String androidPkgUrl;
    private String iosPkgUrl;
    /**
     * Kept as text, so ordering by it needs parsing elsewhere: compared as strings, "10" sorts
     * before "9" because '1' is less than '9'.
     */
    private String weight;
    private String delFlag;
    /**
     * Both dates stay in whatever text format they arrive in; no parsing or time zone handling
     * happens here.
     */
    private String createDate;
    private String upStringDate;
    /**
     * A primitive, so it starts as false on a new instance, and since it is not transient it is
     * written out with the other fields when the object is Java-serialized.
     */
    private boolean editFlag; //不属于服务器返回的字段
    /**
     * Held as one string; this class does no splitting or checking of its contents.
     */
    private String canShareIds;                 //分享的平台

    public String getCanShareIds() {
        return canShareIds;
    }

    public void setCanShareIds(String canShareIds) {
        this.canShareIds = canShareIds;
    }

    public boolean isEditFlag() {
        return editFlag;
    }

    public void setEditFlag(boolean editFlag) {
        this.editFlag = editFlag;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }


    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }


    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }


    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }


    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getBannerImg() {
        return bannerImg;
    }


    public void setAppCategoryKey(String appCategoryKey) {
        this.appCategoryKey = appCategoryKey;
    }

    public String getAppCategoryKey() {
        return appCategoryKey;
    }


    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppType() {
        return appType;
    }


    public void setHotFlag(String hotFlag) {
        this.hotFlag = hotFlag;
    }

    public String getHotFlag() {
        return hotFlag;
    }


    public void setInnerSchema(String innerSchema) {
        this.innerSchema = innerSchema;
    }

    public String getInnerSchema() {
        return innerSchema;
    }


    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getH5Url() {
        return h5Url;
    }


    public void setAndroidSchema(String androidSchema) {
        this.androidSchema = androidSchema;
    }

    public String getAndroidSchema() {
        return androidSchema;
    }


    public void setIosSchema(String iosSchema) {
        this.iosSchema = iosSchema;
    }

    public String getIosSchema() {
        return iosSchema;
    }


    public void setAndroidPkgUrl(String androidPkgUrl) {
        this.androidPkgUrl = androidPkgUrl;
    }

    public String getAndroidPkgUrl() {
        return androidPkgUrl;
    }


    public void setIosPkgUrl(String iosPkgUrl) {
        this.iosPkgUrl = iosPkgUrl;
    }

    public String getIosPkgUrl() {
        return iosPkgUrl;
    }


    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }


    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getDelFlag() {
        return delFlag;
    }


    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }


    public void setUpStringDate(String upStringDate) {
        this.upStringDate = upStringDate;
    }

    public String getUpStringDate() {
        return upStringDate;
    }

    /**
     * Labels the output "TSHServiceItem" rather than the class name, so log searches must use that
     * text; a null field prints as 'null' in quotes, for example appId='null'.
     */
    @Override
    public String toString() {
        return "TSHServiceItem{" +
                "appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", appName='" + appName + '\'' +
                ", icon='" + icon + '\'' +
                ", bannerImg='" + bannerImg + '\'' +
                ", appCategoryKey='" + appCategoryKey + '\'' +
                ", appType='" + appType + '\'' +
                ", hotFlag='" + hotFlag + '\'' +
                ", innerSchema='" + innerSchema + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", androidSchema='" + androidSchema + '\'' +
                ", iosSchema='" + iosSchema + '\'' +
                ", androidPkgUrl='" + androidPkgUrl + '\'' +
                ", iosPkgUrl='" + iosPkgUrl + '\'' +
                ", weight='" + weight + '\'' +
                ", delFlag='" + delFlag + '\'' +
                ", createDate='" + createDate + '\'' +
                ", upStringDate='" + upStringDate + '\'' +
                ", editFlag=" + editFlag +
                ", canShareIds='" + canShareIds + '\'' +
                '}';
    }
}
