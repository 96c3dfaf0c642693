/*
 * Wraps a package-private list of strings that the constructor starts as an empty ArrayList.
 */
package com.calvivik.mydy.activities.traffic.data.beans.coach;

import java.util.ArrayList;

public class MKStations {
    ArrayList<String> stations;

    public MKStations() {
        stations = new ArrayList<String>();
    }
}
