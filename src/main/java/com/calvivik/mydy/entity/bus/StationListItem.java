package com.calvivik.mydy.entity.bus;

/**
 * One station of LineSiteEntity's stationList. Nothing reads its fields.
 */
public class StationListItem {
}
