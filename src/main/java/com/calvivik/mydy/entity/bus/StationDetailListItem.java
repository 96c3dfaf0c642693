/*
 * Describes one stop entry with two coordinate sets and two azimuths, one set prefixed in and the
 * other out, plus the stop's ids, number, name and description. Gson fills each field from its
 * annotated key, and the accessors only store and return values, so nothing checks that the in and
 * out values belong together. toString lists every field for logging.
 */
package com.calvivik.mydy.entity.bus;

import com.google.gson.annotations.SerializedName;

/**
 * 站牌详细信息列表项
 *
 */

public class StationDetailListItem {

    /**
     * Each coordinate is a separate double. An absent key leaves 0.0, so inLat and inLon both at
     * 0.0 cannot be told apart from missing data.
     */
    @SerializedName("inLat")
    private double inLat;
    /**
     * stationDetailId and stationId are distinct ints, and this class keeps both without relating
     * them.
     */
    @SerializedName("stationDetailId")
    private int stationDetailId;
    @SerializedName("outLat")
    private double outLat;
    @SerializedName("stationDesc")
    private String stationDesc;
    /**
     * inAzimuth and outAzimuth are ints and hold whole numbers only, each independent of the
     * other.
     */
    @SerializedName("inAzimuth")
    private int inAzimuth;
    /**
     * stationNo is kept as text, unlike the int stationId, so any leading zeros the server sends
     * are preserved.
     */
    @SerializedName("stationNo")
    private String stationNo;
    @SerializedName("outAzimuth")
    private int outAzimuth;
    @SerializedName("stationName")
    private String stationName;
    @SerializedName("inLon")
    private double inLon;
    @SerializedName("outLon")
    private double outLon;
    @SerializedName("stationId")
    private int stationId;

    /**
     * Output is labelled StationDetailListItem, and only stationDesc, stationNo and stationName
     * are quoted.
     */
    @Override
    public String toString() {
        return "StationDetailListItem{" +
                "inLat=" + inLat +
                ", stationDetailId=" + stationDetailId +
                ", outLat=" + outLat +
                ", stationDesc='" + stationDesc + '\'' +
                ", inAzimuth=" + inAzimuth +
                ", stationNo='" + stationNo + '\'' +
                ", outAzimuth=" + outAzimuth +
                ", stationName='" + stationName + '\'' +
                ", inLon=" + inLon +
                ", outLon=" + outLon +
                ", stationId=" + stationId +
                '}';
    }

    public void setInLat(double inLat) {
        this.inLat = inLat;
    }

    public double getInLat() {
        return inLat;
    }

    public void setStationDetailId(int stationDetailId) {
        this.stationDetailId = stationDetailId;
    }

    public int getStationDetailId() {
        return stationDetailId;
    }

    public void setOutLat(double outLat) {
        this.outLat = outLat;
    }

    public double getOutLat() {
        return outLat;
    }

    public void setStationDesc(String stationDesc) {
        this.stationDesc = stationDesc;
    }

    public String getStationDesc() {
        return stationDesc;
    }

    public void setInAzimuth(int inAzimuth) {
        this.inAzimuth = inAzimuth;
    }

    public int getInAzimuth() {
        return inAzimuth;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public String getStationNo() {
        return stationNo;
    }

    public void setOutAzimuth(int outAzimuth) {
        this.outAzimuth = outAzimuth;
    }

    public int getOutAzimuth() {
        return outAzimuth;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setInLon(double inLon) {
        this.inLon = inLon;
    }

    public double getInLon() {
        return inLon;
    }

    public void setOutLon(double outLon) {
        this.outLon = outLon;
    }

    public double getOutLon() {
        return outLon;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public int getStationId() {
        return stationId;
    }

}
