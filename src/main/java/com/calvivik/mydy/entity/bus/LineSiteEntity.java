/*
 * Wraps two lists that arrive together under the JSON keys busLineList and stationList; Gson fills
 * them with BusLineListItemEntity and StationListItem elements.
 */
package com.calvivik.mydy.entity.bus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 线路实体列表类
 *
 */

public class LineSiteEntity {
    /**
     * A missing key leaves its list null rather than empty, so callers must check it before
     * iterating.
     */
    @SerializedName("busLineList")
    private List<BusLineListItemEntity> busLineList;
    @SerializedName("stationList")
    private List<StationListItem> stationList;

    public void setStationList(List<StationListItem> stationList) {
        this.stationList = stationList;
    }

    public List<StationListItem> getStationList() {
        return stationList;
    }

    public void setBusLineList(List<BusLineListItemEntity> busLineList) {
        this.busLineList = busLineList;
    }

    public List<BusLineListItemEntity> getBusLineList() {
        return busLineList;
    }
}
