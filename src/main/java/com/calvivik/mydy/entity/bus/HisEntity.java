/*
 * Records one route search for the history list: start and end addresses, two time strings, an id,
 * and start and end points as lists of Baidu map LatLng values. Gson maps each field to its
 * annotated key. The accessors store and return list references without copying them, so a caller
 * that changes a returned list also changes this record.
 */
package com.calvivik.mydy.entity.bus;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 路线搜索的历史记录
 *
 */
public class HisEntity {
    /**
     * Both the field and its JSON key are the capitalised Uid, while the accessors are named
     * getUid and setUid; the annotation keeps the key fixed whatever the field is called.
     */
    @SerializedName("Uid")
    private String Uid;
    /**
     * searchTimeSecond and searchTime are two independent strings, and nothing here keeps them in
     * step.
     */
    @SerializedName("searchTimeSecond")
    private String searchTimeSecond;
    @SerializedName("searchTime")
    private String searchTime;
    @SerializedName("startAddress")
    private String startAddress;
    @SerializedName("endAddress")
    private String endAddress;
    @SerializedName("start")
    private ArrayList<LatLng> start;
    @SerializedName("end")
    private ArrayList<LatLng> end;

    public String getUid() {
        return Uid;
    }

    public void setUid(String uid) {
        Uid = uid;
    }

    public String getSearchTimeSecond() {
        return searchTimeSecond;
    }

    public void setSearchTimeSecond(String searchTimeSecond) {
        this.searchTimeSecond = searchTimeSecond;
    }
    public ArrayList<LatLng> getStart() {
        return start;
    }


    /**
     * Labels its output HisBean and prints the two point lists through ArrayList's own toString.
     */
    @Override
    public String toString() {
        return "HisBean{" +
                "Uid='" + Uid + '\'' +
                ", searchTimeSecond='" + searchTimeSecond + '\'' +
                ", searchTime='" + searchTime + '\'' +
                ", startAddress='" + startAddress + '\'' +
                ", endAddress='" + endAddress + '\'' +
                ", start=" + start +
                ", end=" + end +
                '}';
    }

    public void setStart(ArrayList<LatLng> start) {
        this.start = start;
    }

    public ArrayList<LatLng> getEnd() {
        return end;
    }

    public void setEnd(ArrayList<LatLng> end) {
        this.end = end;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    public String getSearchTime() {
        return searchTime;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

}
