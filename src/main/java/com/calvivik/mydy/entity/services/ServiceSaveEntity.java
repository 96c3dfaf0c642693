/*
 * Pairs a member id with a list of ServiceItem entries, each a string-only record of an app's
 * keys, names, images, category, type, flags, links, weight and display order. The outer accessors
 * hand out and store the list reference itself, so a change made through either side shows in the
 * object. ServiceItem is built either in one call with the thirteen-argument constructor or field
 * by field after the no-argument constructor.
 */
package com.calvivik.mydy.entity.services;

import java.io.Serializable;
import java.util.List;

/**
 * Carries one member's app list; it is Serializable, and so is the nested ServiceItem.
 */
public class ServiceSaveEntity implements Serializable {

    /**
     * Stored as given, with no null or format check.
     */
    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object.
     */
    public List<ServiceItem> getApps() {
        return apps;
    }

    public void setApps(List<ServiceItem> apps) {
        this.apps = apps;
    }

    /**
     * No initializer, so a new instance has a null list rather than an empty one, and callers that
     * iterate it must check for null first.
     */
    private List<ServiceItem> apps;

    /**
     * This nested class implements Serializable, so a ServiceSaveEntity with a non-empty apps
     * list can be Java-serialized.
     */
    public static class ServiceItem implements Serializable {
        private String appId;                   //自增标识
        private String appKey;                  // 应用Key
        private String appName;                 // 应用名称
        /**
         * appSubName and orderNum exist here but not in ServiceItemEntity, which in turn has
         * schemas, package URLs, delete flag and dates missing here; the two types share no
         * parent, so moving data between them means copying each field by hand.
         */
        private String appSubName;
        private String icon;                    // 自定义图标
        private String bannerImg;               // banner，非必填
        private String appCategoryKey;          // 应用所属分类
        private String appType;                 // 应用类型
        private String hotFlag;                 // 热门标记
        private String innerSchema;             // 应用内部地址
        private String h5Url;                   // H5地址
        private String weight;                  // 权重
        /**
         * Text, so sorting on it as a string puts "10" before "2"; parse it to order items
         * numerically.
         */
        private String orderNum;                // 用户在界面排列顺序的序号

        /**
         * Every parameter is a String, so swapping two arguments, such as weight and orderNum,
         * still compiles and silently stores each in the other's field; the order must follow the
         * declaration order above.
         */
        public ServiceItem(String appId, String appKey, String appName, String appSubName, String icon, String bannerImg, String appCategoryKey, String appType, String hotFlag, String innerSchema, String h5Url, String weight, String orderNum) {
            this.appId = appId;
            this.appKey = appKey;
            this.appName = appName;
            this.appSubName = appSubName;
            this.icon = icon;
            this.bannerImg = bannerImg;
            this.appCategoryKey = appCategoryKey;
            this.appType = appType;
            this.hotFlag = hotFlag;
            this.innerSchema = innerSchema;
            this.h5Url = h5Url;
            this.weight = weight;
            this.orderNum = orderNum;
        }

        /**
         * Leaves every field null, for building an item piece by piece through the setters.
         */
        public ServiceItem() {
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppSubName() {
            return appSubName;
        }

        public void setAppSubName(String appSubName) {
            this.appSubName = appSubName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public String getAppCategoryKey() {
            return appCategoryKey;
        }

        public void setAppCategoryKey(String appCategoryKey) {
            this.appCategoryKey = appCategoryKey;
        }

        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public String getHotFlag() {
            return hotFlag;
        }

        public void setHotFlag(String hotFlag) {
            this.hotFlag = hotFlag;
        }

        public String getInnerSchema() {
            return innerSchema;
        }

        public void setInnerSchema(String innerSchema) {
            this.innerSchema = innerSchema;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        /**
         * Prints all thirteen fields in declaration order, with a null field shown as 'null'
         * inside quotes.
         */
        @Override
        public String toString() {
            return "ServiceItem{" +
                    "appId='" + appId + '\'' +
                    ", appKey='" + appKey + '\'' +
                    ", appName='" + appName + '\'' +
                    ", appSubName='" + appSubName + '\'' +
                    ", icon='" + icon + '\'' +
                    ", bannerImg='" + bannerImg + '\'' +
                    ", appCategoryKey='" + appCategoryKey + '\'' +
                    ", appType='" + appType + '\'' +
                    ", hotFlag='" + hotFlag + '\'' +
                    ", innerSchema='" + innerSchema + '\'' +
                    ", h5Url='" + h5Url + '\'' +
                    ", weight='" + weight + '\'' +
                    ", orderNum='" + orderNum + '\'' +
                    '}';
        }
    }

}
