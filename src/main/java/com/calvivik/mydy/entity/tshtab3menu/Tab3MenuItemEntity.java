/*
 * Serializable record of one menu entry. Every attribute is kept as a String with a matching
 * setter and getter. The record holds names, images, category and type, several link and package
 * values for different targets, ordering values, a deletion flag and timestamps. No parsing,
 * defaults or validation happen here, so callers must interpret every value themselves. Fields and
 * accessors can be set and read in any order.
 */
package com.calvivik.mydy.entity.tshtab3menu;

import java.io.Serializable;

public class Tab3MenuItemEntity implements Serializable {

    private String appId;
    private String appKey;
    private String appName;
    private String icon;
    private String bannerImg;
    private String appCategoryKey;
    private String appType;
    private String hotFlag;
    private String innerSchema;
    /**
     * The link and schema fields below are independent: this class never chooses between them by
     * platform or falls back from one to another.
     */
    private String h5Url;
    private String androidSchema;
    private String iosSchema;
    private String androidPkgUrl;
    private String iosPkgUrl;
    /**
     * Although they read like numbers, weight and orderNum are Strings, so any sorting must parse
     * them at the point of use. Comparing the Strings directly would put "10" before "9".
     */
    private String weight;
    private String orderNum;
    /**
     * Stored as an uninterpreted String; this class gives no meaning to any value of it.
     */
    private String delFlag;
    /**
     * Both dates are raw Strings with no format enforced, so ordering by them depends on whatever
     * format the source supplies.
     */
    private String createDate;
    private String updateDate;

    /**
     * These accessors appear before the fields they use. Java resolves field names across the
     * whole class body, so this order has no effect on behaviour.
     */
    public String getAppSubName() {
        return appSubName;
    }

    public String getCanShareIds() {
        return canShareIds;
    }

    public void setCanShareIds(String canShareIds) {
        this.canShareIds = canShareIds;
    }

    public void setAppSubName(String appSubName) {
        this.appSubName = appSubName;
    }

    /**
     * Declared after their accessors but otherwise handled exactly like the fields above.
     */
    private String appSubName;
    /**
     * Kept as one String; any splitting into separate ids is left to callers.
     */
    private String canShareIds;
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

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
    public String getOrderNum() {
        return orderNum;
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

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
    public String getUpdateDate() {
        return updateDate;
    }
}
