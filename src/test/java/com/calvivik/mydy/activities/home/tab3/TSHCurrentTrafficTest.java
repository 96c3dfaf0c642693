/*
 * Checks the live-traffic map screen. With fine location granted and a GPS fix set as the last
 * known location, opening the screen must turn on the map's traffic layer, centre the map on that
 * fix at zoom 15 and store the longitude in AppSession. The map's state is read by field name
 * through Traffic.field.
 */
package com.calvivik.mydy.activities.home.tab3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.traffic.Traffic;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TSHCurrentTrafficTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void theMapShowsTrafficAndCentresOnTheDeviceFix() {
        // The permission and the fix must be in place before openApp, because the assertions run
        // right after the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(32.0);
        here.setLongitude(119.57);
        here.setTime(System.currentTimeMillis());
        shadowOf(AppDriver.context().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        TSHCurrentTraffic traffic = Traffic.openApp("实时路况", TSHCurrentTraffic.class);
        BaiduMap map = ((MapView) traffic.findViewById(R.id.areaMap)).getMap();
        // Traffic.field returns a plain Object, so each cast must match the type of the named
        // field.
        assertTrue((Boolean) Traffic.field(map, "trafficEnabled"));
        assertEquals(32.0, ((LatLng) Traffic.field(map, "target")).latitude, 1e-9);
        assertEquals(15f, (Float) Traffic.field(map, "zoom"), 1e-6);
        // The longitude is read from the app-wide session, so the screen must save the fix there
        // as well as move the map.
        assertEquals(119.57, AppSession.getInstance().getmCurrentLon(), 1e-9);
    }
}
