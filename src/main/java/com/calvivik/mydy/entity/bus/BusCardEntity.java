/*
 * Maps one JSON object onto eleven fields through Gson's @SerializedName, where each key matches
 * its field name, and exposes them through getters and setters. There is no constructor, so Gson
 * or a caller fills the fields after the implicit one. Keys absent from the JSON leave the ints at
 * 0, price at 0.0 and the Strings null.
 */
package com.calvivik.mydy.entity.bus;

import com.google.gson.annotations.SerializedName;

public class BusCardEntity {

    @SerializedName("pos")
    private int pos;
    @SerializedName("endStation")
    private String endStation;
    @SerializedName("busLineName")
    private String busLineName;
    /**
     * A double here, so a fractional JSON number such as 2.5 is kept whole, unlike the int price
     * in BusLineListItemEntity.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("nearestBus")
    private String nearestBus;
    @SerializedName("headway")
    private String headway;//发车间隔
    @SerializedName("startStation")
    private String startStation;
    @SerializedName("startTime")
    private String startTime;//首班车
    @SerializedName("endTime")
    private String endTime;//末班车
    /**
     * busLineId is an int, so a JSON id with a fraction or beyond int range cannot be read into
     * it.
     */
    @SerializedName("busLineId")
    private int busLineId;
    /**
     * Serialized under the key upDown, while BusDetailEntity uses the lowercase key updown, so the
     * two classes read different JSON keys.
     */
    @SerializedName("upDown")
    private int upDown;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public String toString() {
        // Labels the output BusCardBean; numeric fields print bare and String fields
        // single-quoted.
        return "BusCardBean{" +
                "pos=" + pos +
                ", endStation='" + endStation + '\'' +
                ", busLineName='" + busLineName + '\'' +
                ", price=" + price +
                ", nearestBus='" + nearestBus + '\'' +
                ", headway='" + headway + '\'' +
                ", startStation='" + startStation + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", busLineId=" + busLineId +
                ", upDown=" + upDown +
                '}';
    }

    public int getUpDown() {
        return upDown;
    }

    public void setUpDown(int upDown) {
        this.upDown = upDown;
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

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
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
