// Stand-in for the Baidu location SDK (com.baidu.location), written from the app's calls.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its listeners and options. The real client fixes the position with a native engine and
 * Baidu's servers; there is neither here, so a started client reports the device's own last known
 * position (the platform LocationManager), if it has one, and no fix otherwise.
 */
public final class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Reports at most one fix, only once, in unconverted platform coordinates, whatever coorType
     * or scan span the option holds; the real client converts to the requested coordinate type and
     * repeats at each scan span.
     */
    public void start() {
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : manager == null ? new ArrayList<String>() : manager.getAllProviders()) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            } catch (SecurityException e) {
                // no location permission: no fix
            }
        }
        if (last == null) return;
        final BDLocation fix = new BDLocation();
        fix.latitude = last.getLatitude();
        fix.longitude = last.getLongitude();
        fix.radius = last.getAccuracy();
        fix.locType = 61; // a satellite fix
        fix.time = last.getTime();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                if (started) listener.onReceiveLocation(fix);
            }
        });
    }

    public void stop() {
        started = false;
    }
}
