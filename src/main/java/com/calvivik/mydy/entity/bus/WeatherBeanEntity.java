/*
 * Groups a notice list, a list of link strings and the day's weather, which Gson reads from the
 * JSON keys noticeList, linkUrl and weatherInfo.
 */
package com.calvivik.mydy.entity.bus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 公告列表、链接和天气信息
 *
 */

public class WeatherBeanEntity {

    @SerializedName("noticeList")
    private List<NoticeListItemEntity> noticeList;
    @SerializedName("linkUrl")
    private List<String> linkUrl;
    /**
     * The field name differs from the weatherInfo key and the accessors follow the key, so only
     * the annotation links them. An absent key leaves the field null.
     */
    @SerializedName("weatherInfo")
    private WeatherInfoItemEntity weatherInfoItemEntity;

    public void setNoticeList(List<NoticeListItemEntity> noticeList) {
        this.noticeList = noticeList;
    }

    public List<NoticeListItemEntity> getNoticeList() {
        return noticeList;
    }

    public void setLinkUrl(List<String> linkUrl) {
        this.linkUrl = linkUrl;
    }

    public List<String> getLinkUrl() {
        return linkUrl;
    }

    public void setWeatherInfo(WeatherInfoItemEntity weatherInfoItemEntity) {
        this.weatherInfoItemEntity = weatherInfoItemEntity;
    }

    public WeatherInfoItemEntity getWeatherInfo() {
        return weatherInfoItemEntity;
    }

    /**
     * The output depends on the list elements' and the nested weather object's own toString.
     */
    @Override
    public String toString() {
        return "WeatherBean{" +
                "noticeList=" + noticeList +
                ", linkUrl=" + linkUrl +
                ", weatherInfo=" + weatherInfoItemEntity +
                '}';
    }
}
