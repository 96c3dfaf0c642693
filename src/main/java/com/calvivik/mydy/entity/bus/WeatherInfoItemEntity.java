/*
 * Holds the current day's weather as eight strings that Gson binds to their annotated keys,
 * matching WeatherDateItemEntity field for field. WeatherBeanEntity's weatherInfo field is of this
 * type. The setters and getters store and return values without parsing, so dates, temperatures
 * and icon values stay in the server's text form.
 */
package com.calvivik.mydy.entity.bus;

import com.google.gson.annotations.SerializedName;

/**
 * 当日的天气信息
 *
 */
public class WeatherInfoItemEntity {
    /**
     * dateTime and createTime are separate strings, and nothing here parses or compares them.
     */
    @SerializedName("dateTime")
    private String dateTime;
    @SerializedName("week")
    private String week;
    @SerializedName("weatherIcon1")
    private String weatherIcon1;
    @SerializedName("weatherIcon2")
    private String weatherIcon2;
    @SerializedName("createTime")
    private String createTime;
    /**
     * Every one of these fields is null when its key is missing from the JSON, because no default
     * value is assigned.
     */
    @SerializedName("lunarDate")
    private String lunarDate;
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
