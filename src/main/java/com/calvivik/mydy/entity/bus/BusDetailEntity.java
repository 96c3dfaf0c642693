/*
 * Maps a JSON object with thirteen keys onto fields through Gson's @SerializedName. Two of them
 * are nested lists, and Gson builds their elements as BusListItemEntity and StationDetailListItem
 * from the declared generic types. Getters hand back the stored list references and setters keep
 * the given list, so no copy is made in either direction. A key missing from the JSON leaves its
 * field at the default: 0 or 0.0 for numbers and null for Strings and lists.
 */
package com.calvivik.mydy.entity.bus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusDetailEntity {

    @SerializedName("endStation")
    private String endStation;
    @SerializedName("nearestBus")
    private String nearestBus;
    @SerializedName("headway")
    private String headway;
    @SerializedName("busLineName")
    private String busLineName;
    @SerializedName("price")
    private double price;
    @SerializedName("startStation")
    private String startStation;
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("busLineId")
    private int busLineId;
    /**
     * Left null when the JSON has no busList key, so code iterating getBusList must check for
     * null; an empty JSON array yields an empty list instead.
     */
    @SerializedName("busList")
    private List<BusListItemEntity> busList;
    /**
     * Read from the lowercase key updown, unlike the upDown key used by BusCardEntity.
     */
    @SerializedName("updown")
    private int updown;
    /**
     * Kept as a String, not a boolean or int, so its value is stored as text without
     * interpretation.
     */
    @SerializedName("delflag")
    private String delflag;
    @SerializedName("stationDetailList")
    private List<StationDetailListItem> stationDetailList;


    @Override
    public String toString() {
        // Labels the output BusDetailBean; the two lists print through their own toString, so
        // element output depends on BusListItemEntity and StationDetailListItem.
        return "BusDetailBean{" +
                "endStation='" + endStation + '\'' +
                ", nearestBus='" + nearestBus + '\'' +
                ", headway='" + headway + '\'' +
                ", busLineName='" + busLineName + '\'' +
                ", price=" + price +
                ", startStation='" + startStation + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", busLineId=" + busLineId +
                ", busList=" + busList +
                ", updown=" + updown +
                ", delflag='" + delflag + '\'' +
                ", stationDetailList=" + stationDetailList +
                '}';
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setNearestBus(String nearestBus) {
        this.nearestBus = nearestBus;
    }

    public String getNearestBus() {
        return nearestBus;
    }

    public void setHeadway(String headway) {
        this.headway = headway;
    }

    public String getHeadway() {
        return headway;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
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

    /**
     * Keeps the given list reference without copying, so later changes by the caller show through
     * getBusList.
     */
    public void setBusList(List<BusListItemEntity> busList) {
        this.busList = busList;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list also change this
     * object's list.
     */
    public List<BusListItemEntity> getBusList() {
        return busList;
    }

    public void setUpdown(int updown) {
        this.updown = updown;
    }

    public int getUpdown() {
        return updown;
    }

    public void setDelflag(String delflag) {
        this.delflag = delflag;
    }

    public String getDelflag() {
        return delflag;
    }

    public void setStationDetailList(List<StationDetailListItem> stationDetailList) {
        this.stationDetailList = stationDetailList;
    }

    public List<StationDetailListItem> getStationDetailList() {
        return stationDetailList;
    }
}
