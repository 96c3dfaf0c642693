/*
 * Wraps the car park list from one reply. There is no setter, so data is null unless something
 * writes the private field, and toString prints it.
 */
package com.calvivik.mydy.activities.home.dyparking.parkbean;

import java.util.ArrayList;

/**
 * Answer of park/parkingInfo: the car parks.
 */
public class MKParkBean {
    private ArrayList<MKParkItem> data;

    public ArrayList<MKParkItem> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MKParkBean{data=" + data + "}";
    }
}
