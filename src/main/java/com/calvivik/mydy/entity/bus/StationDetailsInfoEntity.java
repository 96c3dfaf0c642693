/*
 * Holds one bus line listed in a stop's details: its id, its name and an updown value. Unlike the
 * other entities, it carries no @SerializedName annotations.
 */
package com.calvivik.mydy.entity.bus;

/**
 * 站牌详情的公交线路信息
 *
 */

public class StationDetailsInfoEntity {

    private int busLineId;
    private String busLineName;
    /**
     * updown is a boxed Integer, so it can be null, which toString prints as updown='null';
     * busLineId is a primitive int that defaults to 0.
     */
    private Integer updown;

    public int getBusLineId() {
        return busLineId;
    }

    @Override
    public String toString() {
        return "StationDetailsInfoBean{" +
                "busLineId='" + busLineId + '\'' +
                ", busLineName='" + busLineName + '\'' +
                ", updown='" + updown + '\'' +
                '}';
    }

    public void setBusLineId(int busLineId) {
        this.busLineId = busLineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public Integer getUpdown() {
        return updown;
    }

    public void setUpdown(Integer updown) {
        this.updown = updown;
    }

}
