/*
 * Shows a map with live traffic and follows the device's position. initView sets up the MapView
 * with traffic on and zoom controls hidden. initData then starts a LocationClient that reports
 * about every 1000 ms to MyLocationListener. Each fix is copied into AppSession and drawn as the
 * my-location marker, but only the first fix moves the camera, so later fixes do not pull the map
 * back after the user pans. onPause, onResume and onDestroy forward the MapView lifecycle calls,
 * and onDestroy also stops the location client.
 */
package com.calvivik.mydy.activities.home.tab3;

import android.hardware.SensorManager;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.tool.log.TSHLog;

public class TSHCurrentTraffic extends TSHActivity {

    private MapView areaMap;
    private BaiduMap baiduMap;

    /**
     * Set to false after the first fix, so the camera is centered only once per activity instance.
     */
    private boolean isFirstLoc = true;// 是否首次定位
    private LocationClient mLocClient;
    /**
     * Created with the activity, so the same instance is registered in initLocation and
     * unregistered in onDestroy.
     */
    private final MyLocationListener myListener = new MyLocationListener();
    private MyLocationData myLocationData;
    private float mCurrentAccracy;
    private final Double lastX = 0.0;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private SensorManager mSensorManager;

    @Override
    protected int setLayout() {
        return R.layout.activity_tsh_current_traffic;

    }

    @Override
    protected void initView() {
        areaMap = bindViewByID(R.id.areaMap);
        areaMap.showZoomControls(false);
        baiduMap = areaMap.getMap();
        areaMap.setMapCustomStyleEnable(true);
        baiduMap.setTrafficEnabled(true);

        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        initLocation();
    }

    public void initLocation() {
        // My-location display has to be on for the listener's setMyLocationData calls to show a
        // marker.
        baiduMap.setMyLocationEnabled(true);
        // The application context is passed so the client does not hold a reference to this
        // activity.
        mLocClient = new LocationClient(this.getApplicationContext());
        mLocClient.registerLocationListener(myListener); // 注册定位监听接口
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll coordinates match the Baidu map, so latitude and longitude are passed to it
        // without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 1000 ms makes the client report repeatedly, about once a second, rather
        // than once.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        // start comes after the listener and options are set, so the first fix already uses these
        // options.
        mLocClient.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs each permission together with its result; the two arrays are indexed in parallel.
        for (int i = 0; i < permissions.length; i++) {
            TSHLog.e(permissions[i] + " / " + grantResults[i]);
        }
        if (requestCode == 1) {
            for (int result : grantResults
            ) {

            }
        }
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, leaving the previous marker and session coordinates in place.
            if (location == null) {
                return;
            }
            // The coordinates are stored in AppSession on every fix, not only the first.
            AppSession.getInstance().setmCurrentLat(location.getLatitude());
            AppSession.getInstance().setmCurrentLon(location.getLongitude());
            mCurrentAccracy = location.getRadius();
            // Direction stays 0, so the marker is drawn without rotation.
            float direction = 0;
            myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(direction).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(myLocationData);
            // The first fix centers the map on the position at zoom 15 with an animation; later
            // fixes only move the marker.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(15.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        areaMap.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        areaMap.onResume();
    }

    @Override
    public void onDestroy() {
        // The null checks cover a client or map that was never created. Location updates stop, and
        // the marker layer is turned off, before the MapView is destroyed.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        // The MapView is destroyed before super.onDestroy and after location updates have stopped.
        areaMap.onDestroy();
        super.onDestroy();
    }


}
