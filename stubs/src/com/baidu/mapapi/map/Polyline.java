// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {
    final List<LatLng> points;
    final int width;
    final int color;

    Polyline(List<LatLng> points, int width, int color) {
        this.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
        this.width = width;
        this.color = color;
    }
}
