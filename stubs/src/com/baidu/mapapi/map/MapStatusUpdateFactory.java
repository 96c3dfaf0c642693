// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status.target, status.zoom);
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(target, zoom);
    }

    /** Centres on the bounds; the zoom is kept. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        // The SDK also zooms to fit the bounds; this stub only recentres.
        return new MapStatusUpdate(bounds.getCenter(), -1);
    }

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(null, zoom);
    }
}
