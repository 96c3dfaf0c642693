/*
 * Read-only reply wrapper for airport cities. When the reply omits code or data, the matching
 * getter returns null, so both need checking before use.
 */
package com.calvivik.mydy.activities.traffic.airplane;

import com.calvivik.mydy.activities.traffic.data_bm.airplane.MKBMAirCity;

import java.util.ArrayList;

/**
 * Airport city list from dybus/flight/city: code "0" means success, data holds the cities.
 */
public class MKBMAirCity_json_local {
    private String code;
    private ArrayList<MKBMAirCity> data;

    public String getCode() {
        return code;
    }

    public ArrayList<MKBMAirCity> getData() {
        return data;
    }
}
