/*
 * Maps eight JSON keys onto same-named fields through Gson's @SerializedName, with plain getters
 * and setters and a toString that prints them all.
 */
package com.calvivik.mydy.entity.bus;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike BusCardEntity, it has no headway, pos or upDown field, so those keys in the JSON are
 * ignored when Gson reads it.
 */
public class BusLineListItemEntity {

    @SerializedName("endStation")
    private String endStation;
    @SerializedName("busLineName")
    private String busLineName;
    /**
     * An int here, whereas BusCardEntity and BusDetailEntity hold price as a double, so a
     * fractional JSON value like 1.5 cannot be read into this field by Gson.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("nearestBus")
    private String nearestBus;
    @SerializedName("startStation")
    private String startStation;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    /**
     * busLineId is an int, so a missing key leaves it at 0.
     */
    @SerializedName("busLineId")
    private int busLineId;

    @Override
    public String toString() {
        // Labels the output BusLineListItem; String fields are single-quoted, so a null prints as
        // 'null'.
        return "BusLineListItem{" +
                "endStation='" + endStation + '\'' +
                ", busLineName='" + busLineName + '\'' +
                ", price=" + price +
                ", nearestBus='" + nearestBus + '\'' +
                ", startStation='" + startStation + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", busLineId=" + busLineId +
                '}';
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setNearestBus(String nearestBus) {
        this.nearestBus = nearestBus;
    }

    public String getNearestBus() {
        return nearestBus;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setBusLineId(int busLineId) {
        this.busLineId = busLineId;
    }

    public int getBusLineId() {
        return busLineId;
    }
}
