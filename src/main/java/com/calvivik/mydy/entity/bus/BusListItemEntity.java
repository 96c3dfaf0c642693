/*
 * Holds one bus record that Gson parses from JSON, with each field bound to the key in its
 * @SerializedName annotation. Renaming a Java field leaves the wire format unchanged, but editing
 * an annotation value breaks the mapping for that key. Gson fills the fields directly by
 * reflection, so the setters and getters serve other code that builds or reads these records, and
 * none of them checks or converts a value. toString prints every field in declaration order for
 * logging.
 */
package com.calvivik.mydy.entity.bus;

import com.google.gson.annotations.SerializedName;

/**
 * 公交车辆的列表项
 *
 */

public class BusListItemEntity {
    /**
     * Each annotation value matches its field name, so if the server renames a key, the annotation
     * must change for Gson to keep filling the field.
     */
    @SerializedName("fleet")
    private String fleet;
    @SerializedName("createUserId")
    private String createUserId;
    @SerializedName("pcMac")
    private String pcMac;
    /**
     * Longitude and latitude are plain doubles in whatever form the server sends, and nothing here
     * converts them. A missing key leaves 0.0, which cannot be told apart from a real zero
     * coordinate.
     */
    @SerializedName("lon")
    private double lon;
    /**
     * Kept as a primitive int, so an absent key reads back as 0, the same as a real value of 0.
     */
    @SerializedName("azimuth")
    private int azimuth;
    @SerializedName("pcIp")
    private String pcIp;
    /**
     * speed and maxSpeed are independent ints, and no code here keeps speed at or below maxSpeed.
     */
    @SerializedName("speed")
    private int speed;
    /**
     * Flag and status values such as this one, delflag and busStatus are kept as the raw strings
     * the server sends. Callers must compare exact text, and a missing key leaves null.
     */
    @SerializedName("spareFlag")
    private String spareFlag;
    @SerializedName("pcBrand")
    private String pcBrand;
    @SerializedName("pcNumber")
    private String pcNumber;
    @SerializedName("stationName")
    private String stationName;
    @SerializedName("delflag")
    private String delflag;
    @SerializedName("simNumber")
    private String simNumber;
    @SerializedName("lat")
    private double lat;
    /**
     * stationId, busId, busLineId and mainDriverId are primitive ints that default to 0 when their
     * key is absent. stationNo is a String, so the two station identifiers differ in type.
     */
    @SerializedName("stationId")
    private int stationId;
    @SerializedName("busId")
    private int busId;
    /**
     * updateUserId and createUserId are strings, unlike the int mainDriverId, so user and driver
     * identifiers are not interchangeable here.
     */
    @SerializedName("updateUserId")
    private String updateUserId;
    @SerializedName("stationNo")
    private String stationNo;
    @SerializedName("updateUser")
    private String updateUser;
    @SerializedName("busStatus")
    private String busStatus;
    @SerializedName("maxSpeed")
    private int maxSpeed;
    @SerializedName("plateNumber")
    private String plateNumber;
    @SerializedName("seating")
    private int seating;
    /**
     * createTime stays as server text with no date parsing, so callers do any formatting or
     * ordering themselves.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("createUser")
    private String createUser;
    @SerializedName("busLineId")
    private int busLineId;
    @SerializedName("mainDriverId")
    private int mainDriverId;

    public void setFleet(String fleet) {
        this.fleet = fleet;
    }

    public String getFleet() {
        return fleet;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setPcMac(String pcMac) {
        this.pcMac = pcMac;
    }

    public String getPcMac() {
        return pcMac;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLon() {
        return lon;
    }

    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
    }

    public int getAzimuth() {
        return azimuth;
    }

    public void setPcIp(String pcIp) {
        this.pcIp = pcIp;
    }

    public String getPcIp() {
        return pcIp;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpareFlag(String spareFlag) {
        this.spareFlag = spareFlag;
    }

    public String getSpareFlag() {
        return spareFlag;
    }

    public void setPcBrand(String pcBrand) {
        this.pcBrand = pcBrand;
    }

    public String getPcBrand() {
        return pcBrand;
    }

    public void setPcNumber(String pcNumber) {
        this.pcNumber = pcNumber;
    }

    public String getPcNumber() {
        return pcNumber;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setDelflag(String delflag) {
        this.delflag = delflag;
    }

    public String getDelflag() {
        return delflag;
    }

    public void setSimNumber(String simNumber) {
        this.simNumber = simNumber;
    }

    public String getSimNumber() {
        return simNumber;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLat() {
        return lat;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public int getStationId() {
        return stationId;
    }

    public void setBusId(int busId) {
        this.busId = busId;
    }

    public int getBusId() {
        return busId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public String getStationNo() {
        return stationNo;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setBusStatus(String busStatus) {
        this.busStatus = busStatus;
    }

    public String getBusStatus() {
        return busStatus;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setSeating(int seating) {
        this.seating = seating;
    }

    public int getSeating() {
        return seating;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setBusLineId(int busLineId) {
        this.busLineId = busLineId;
    }

    public int getBusLineId() {
        return busLineId;
    }

    public void setMainDriverId(int mainDriverId) {
        this.mainDriverId = mainDriverId;
    }

    public int getMainDriverId() {
        return mainDriverId;
    }

    /**
     * Builds a one-line dump labelled BusListItem. String fields are wrapped in single quotes and
     * numbers are not, so a null plateNumber prints as plateNumber='null' while an absent speed
     * prints as speed=0.
     */
    @Override
    public String toString() {
        return "BusListItem{" +
                "fleet='" + fleet + '\'' +
                ", createUserId='" + createUserId + '\'' +
                ", pcMac='" + pcMac + '\'' +
                ", lon=" + lon +
                ", azimuth=" + azimuth +
                ", pcIp='" + pcIp + '\'' +
                ", speed=" + speed +
                ", spareFlag='" + spareFlag + '\'' +
                ", pcBrand='" + pcBrand + '\'' +
                ", pcNumber='" + pcNumber + '\'' +
                ", stationName='" + stationName + '\'' +
                ", delflag='" + delflag + '\'' +
                ", simNumber='" + simNumber + '\'' +
                ", lat=" + lat +
                ", stationId=" + stationId +
                ", busId=" + busId +
                ", updateUserId='" + updateUserId + '\'' +
                ", stationNo='" + stationNo + '\'' +
                ", updateUser='" + updateUser + '\'' +
                ", busStatus='" + busStatus + '\'' +
                ", maxSpeed=" + maxSpeed +
                ", plateNumber='" + plateNumber + '\'' +
                ", seating=" + seating +
                ", createTime='" + createTime + '\'' +
                ", createUser='" + createUser + '\'' +
                ", busLineId=" + busLineId +
                ", mainDriverId=" + mainDriverId +
                '}';
    }
}
