/*
 * Holds one day's weather and calendar text: date, week, two icon strings, a creation time, a
 * lunar date, temperature and a weather description. All are strings that Gson binds to their
 * annotated keys. The field set and keys match WeatherInfoItemEntity, so one JSON object fits
 * either class, but they are separate types and neither converts to the other.
 */
package com.calvivik.mydy.entity.bus;

import com.google.gson.annotations.SerializedName;

/**
 * 日期的信息
 *
 */

public class WeatherDateItemEntity {
    @SerializedName("dateTime")
    private String dateTime;
    @SerializedName("week")
    private String week;
    /**
     * weatherIcon1 and weatherIcon2 are stored as sent; this class does not turn them into images
     * or resources.
     */
    @SerializedName("weatherIcon1")
    private String weatherIcon1;
    @SerializedName("weatherIcon2")
    private String weatherIcon2;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("lunarDate")
    private String lunarDate;
    /**
     * temperature stays as text, so no number is parsed and any unit in the string is kept as
     * sent.
     */
    @SerializedName("temperature")
    private String temperature;
    @SerializedName("weather")
    private String weather;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeek() {
        return week;
    }

    public void setWeatherIcon1(String weatherIcon1) {
        this.weatherIcon1 = weatherIcon1;
    }

    public String getWeatherIcon1() {
        return weatherIcon1;
    }

    public void setWeatherIcon2(String weatherIcon2) {
        this.weatherIcon2 = weatherIcon2;
    }

    public String getWeatherIcon2() {
        return weatherIcon2;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setLunarDate(String lunarDate) {
        this.lunarDate = lunarDate;
    }

    public String getLunarDate() {
        return lunarDate;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeather() {
        return weather;
    }

}
