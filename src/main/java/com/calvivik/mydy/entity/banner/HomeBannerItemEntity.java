/*
 * Stores five String fields with setter and getter pairs that assign or return the value
 * unchanged; it is Serializable and has only the implicit no-argument constructor.
 */
package com.calvivik.mydy.entity.banner;

import java.io.Serializable;

/**
 * Has no toString override, so printing an instance shows only the default class name and hash
 * code.
 */
public class HomeBannerItemEntity implements Serializable {

    private String advertisementId;
    private String picPath;
    /**
     * Held as a String, and a text comparison would place "10" before "2", so it is not treated as
     * a number here.
     */
    private String sort;
    private String advertisementUrl;
    /**
     * Kept as text, with no format enforced and no parsing applied.
     */
    private String createTime;

    /**
     * @param advertisementId 所设置的advertisementId
     */
    public void setAdvertisementId(String advertisementId) {
        this.advertisementId = advertisementId;
    }

    /**
     * @return 获取到的advertisementId
     */
    public String getAdvertisementId() {
        return this.advertisementId;
    }

    /**
     * @param picPath 所设置的picPath
     */
    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * @return 获取到的picPath
     */
    public String getPicPath() {
        return this.picPath;
    }

    /**
     * @param sort 所设置的sort
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * @return 获取到的sort
     */
    public String getSort() {
        return this.sort;
    }

    /**
     * @param advertisementUrl 所设置的advertisementUrl
     */
    public void setAdvertisementUrl(String advertisementUrl) {
        this.advertisementUrl = advertisementUrl;
    }

    /**
     * @return 获取到的advertisementUrl
     */
    public String getAdvertisementUrl() {
        return this.advertisementUrl;
    }

    /**
     * @param createTime 所设置的createTime
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * @return 获取到的createTime
     */
    public String getCreateTime() {
        return this.createTime;
    }

}
