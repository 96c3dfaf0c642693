/*
 * Shows parking lots as markers on a Baidu map, together with the user's position from a
 * LocationClient and a compass heading from the orientation sensor. initView builds the marker
 * icons, binds views, installs the map listeners and starts location; initData then calls
 * getParkData, whose success callback stores the list and calls showPark. showPark adds one marker
 * per lot and records it in markerMap by park code and in dataMap by the marker's hashCode string.
 * A lot becomes currentMarker by a marker tap, a search result or the map stopping near it; its
 * icon swaps to the selected one, its z-index rises and showParkInfo fills the bottom panel. The
 * isSearchNearby and isSmall flags keep the map listener and the sliding panel in step with these
 * paths.
 */
package com.calvivik.mydy.activities.home.dyparking.parkspace;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.dypark.common.MKUIManager;
import com.calvivik.mydy.activities.home.dyparking.parkbean.MKParkBean;
import com.calvivik.mydy.activities.home.dyparking.parkbean.MKParkItem;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.base.TSHActivity;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.tool.log.TSHLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own SensorEventListener, registered for orientation events in initView and
 * unregistered in onDestroy.
 */
public class TSHParkSpacePage extends TSHActivity implements SensorEventListener {

    private RelativeLayout topInfoContainer;
    private LinearLayout changeTraffic;
    private ImageView trafficPic;

    private RelativeLayout mainContainer;

    private MapView page2Map;

    private BaiduMap mBaiduMap;
    private UiSettings uiSettings;

    private LocationClient mLocClient;

    private TextView mkSearchPark, remainingParkNum, mkDistance, parkName;
    private LinearLayout mkNavigate;
    private ImageView mkLocate;

    /**
     * Radius of the last location fix, kept so onSensorChanged can rebuild the location data with
     * the same accuracy.
     */
    private float mCurrentAccracy;

    private MyLocationData myLocationData;

    private RelativeLayout part2;

    private LinearLayout mkBtnMoreInfo;
    private TextView part2_add;

    private ImageView showParkList, topIMG;

    /**
     * Both stay at 0.0 until the first fix, so distances, the locate button and the extras sent to
     * other screens use 0,0 before then.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    /**
     * Normal and "On" icons are made once in initView; the "On" ones go through the bitmaps list
     * passed to MKParkItem when a marker is selected.
     */
    public BitmapDescriptor parkGreenPic, parkRedPic, parkYellowPic, parkSelectPic;
    public BitmapDescriptor parkGreenPicOn, parkRedPicOn, parkYellowPicOn;
    /**
     * Filled in initView in a fixed order (green, yellow, red, then their "On" versions) and
     * passed to getBitmap_Normal and getBitmap_Select whenever a marker icon is set.
     */
    public ArrayList<BitmapDescriptor> bitmaps=new ArrayList<>();

    /**
     * True while the bottom panel is collapsed; topInfoAnim flips it after each slide, and callers
     * check it before calling so the panel opens or closes only when wanted.
     */
    private boolean isSmall = true;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    private SensorManager mSensorManager;
    private Marker currentMarker; // 当前选中的Marker
    /**
     * Every marker starts at z-index 1 in showPark; each selection pre-increments it, so the first
     * selection draws at 2, the next at 3, and the latest one sits on top.
     */
    private int markerZindex = 1;

    /**
     * Replaced by each successful getParkData response and sent to the list and search screens.
     */
    private ArrayList<MKParkItem> data = new ArrayList<>();
    /**
     * Keyed by the marker's hashCode as a decimal string, so only markers added by showPark can be
     * resolved; a miss returns null.
     */
    private final Map<String, MKParkItem> dataMap = new HashMap<>();
    /**
     * Keyed by park code, so a park chosen on the search screen can be mapped back to its marker.
     */
    private final Map<String, Marker> markerMap = new HashMap<>();

    public static String PARK_CODE = "";

    /**
     * Set by the marker-tap and search-result paths just before they animate the map; the next
     * onMapStatusChangeFinish reads it and sets it back to true.
     */
    private boolean isSearchNearby = true; // 为false时表示刚点击了Marker，地图停止变更后不查找最近的停车场

    private final float zoomLevelBase = 15;
    /**
     * Zoom used when the camera first centers on the user.
     */
    private final float zoomLevelCurrent = 15;

    /**
     * Only the first fix moves the camera; later fixes move just the location dot.
     */
    private boolean isFirstLoc = true;
    private final MyLocationListener myListener=new MyLocationListener();

    /**
     * Previous orientation reading, compared with the new one to skip small heading changes.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;

    private boolean trafficFlag = false; // 交通路况

    List<Marker> markerList = new ArrayList<Marker>(); // 所有的停车场Marker

    /**
     * Request code for the search screen; onActivityResult handles only this code together with
     * result code 9527.
     */
    private final int SearchParkCode = 2001;

    @Override
    protected int setLayout() {
        return R.layout.activity_mkpage2;
    }

    /**
     * Must run before loadAction and initData, since those use the views, the map and the icon
     * list set up here.
     */
    @Override
    protected void initView() {

        //初始化全局 bitmap 信息，不用时及时 recycle
        parkGreenPic = BitmapDescriptorFactory
                .fromBitmap(MKUIManager.zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.mk_ic_p_green), 0.5f));
        parkYellowPic = BitmapDescriptorFactory
                .fromBitmap(MKUIManager.zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.mk_ic_p_yellow), 0.5f));
        parkRedPic = BitmapDescriptorFactory
                .fromBitmap(MKUIManager.zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.mk_ic_p_red), 0.5f));
        parkGreenPicOn = BitmapDescriptorFactory
                .fromBitmap(MKUIManager.zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.mk_ic_p_green_on), 0.45f));
        parkYellowPicOn = BitmapDescriptorFactory
                .fromBitmap(MKUIManager.zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.mk_ic_p_yellow_on), 0.45f));
        parkRedPicOn = BitmapDescriptorFactory
                .fromBitmap(MKUIManager.zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.mk_ic_p_red_on), 0.45f));
        // Clearing first keeps the list at exactly six entries in the expected order.
        bitmaps.clear();
        bitmaps.add(parkGreenPic);
        bitmaps.add(parkYellowPic);
        bitmaps.add(parkRedPic);
        bitmaps.add(parkGreenPicOn);
        bitmaps.add(parkYellowPicOn);
        bitmaps.add(parkRedPicOn);
        mkSearchPark = (TextView) bindViewByID(R.id.mkSearchPark);
        remainingParkNum = (TextView) bindViewByID(R.id.remainingParkNum);
        mkDistance = (TextView) bindViewByID(R.id.mkDistance);
        parkName = (TextView) bindViewByID(R.id.parkName);
        mkNavigate = (LinearLayout) bindViewByID(R.id.mkNavigate);
        mkLocate = (ImageView) bindViewByID(R.id.mkLocate);
        mainContainer = (RelativeLayout) bindViewByID(R.id.mainContainer);
        topInfoContainer = (RelativeLayout) bindViewByID(R.id.topInfoContainer);
        topIMG = (ImageView) bindViewByID(R.id.topIMG);
        part2_add = (TextView) bindViewByID(R.id.part2_add);
        part2 = (RelativeLayout) bindViewByID(R.id.part2);
        mkBtnMoreInfo = (LinearLayout) bindViewByID(R.id.mkBtnMoreInfo);
        showParkList = (ImageView) bindViewByID(R.id.showParkList);
        changeTraffic = (LinearLayout) bindViewByID(R.id.changeTraffic);
        trafficPic = (ImageView) bindViewByID(R.id.trafficPic);
// 地图初始化配置
        page2Map = (MapView) bindViewByID(R.id.page2Map);
        // All map listeners below are attached to this BaiduMap instance.
        mBaiduMap = page2Map.getMap();
        uiSettings = mBaiduMap.getUiSettings();

// 导航到目的地
        mkNavigate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                navigateToDes();
            }
        });

        bindViewByID(R.id.mkMyReturn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 地图状态监听
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            public void onMapStatusChangeStart(MapStatus arg0) {

            }

            // Runs when a pan, zoom or animation ends, and selects the visible marker nearest the
            // new center.
            public void onMapStatusChangeFinish(final MapStatus arg0) {
                // 查找距离屏幕中心点最近点的marker
                List<Marker> markers = mBaiduMap.getMarkersInBounds(arg0.bound);
                if (markers == null)
                    return;
                MKLog.e(markers.size() + "个锚点");
                // 地图滑动之后，根据有无停车场覆盖物，来决定顶部的提示信息显示与否
                int alpha = markers.size() == 0 ? 0 : 1;
                topInfoContainer.animate().alpha(alpha).setDuration(400)
                        .setInterpolator(new AccelerateDecelerateInterpolator()).start();
                MKLog.e(arg0.target.latitude + "/" + arg0.target.longitude);
                // 地图状态停止变更之后，查询停车场覆盖物
                if (!isSearchNearby) { // 如果点击停车场Marker,此时不需要UI修改的部分
                    MKLog.e("点击锚点，不进行计算");
                    // The tap or search path has already chosen the marker and set the panel, so
                    // this pass only re-arms the nearest search for the next user pan.
                    isSearchNearby = true;
                    return;
                }

                // 如果地图上有停车场覆盖物，就查询离屏幕中心位置最近的停车场,并更改为选中的图标，同时更改之前的图标
                if (markers.size() > 0) {
                    // 当选中不同图标时，需要修改之前的选中图标
                    Marker result = searchNearbyMarker(markers, arg0.target);
                    // When the nearest marker is still the current one, nothing changes and the
                    // panel is not toggled again.
                    if (result == currentMarker)
                        return;
                    if (currentMarker != null) {
                        try {
                            // If dataMap has no entry, the call on null throws; the catch logs it
                            // and the marker keeps its old icon.
                            currentMarker.setIcon(dataMap.get(currentMarker.hashCode() + "")
                                    .getBitmap_Normal(bitmaps));
                        } catch (Exception e) {
                            MKLog.e("修改图标，同时修改原来的图标 报错");
                        }
                    }
                    currentMarker = result;
                    if (currentMarker != null) {
                        try {
                            currentMarker.setIcon(dataMap.get(currentMarker.hashCode() + "")
                                    .getBitmap_Select(bitmaps));
                        } catch (Exception e) {
                            MKLog.e("修改图标，同时修改原来的图标 报错");
                        }
                    }
                    // The new selection draws above every other marker, and the panel opens only
                    // if it was collapsed.
                    currentMarker.setZIndex(++markerZindex);
                    showParkInfo();
                    if (isSmall)
                        topInfoAnim();
                }
            }

            @Override
            public void onMapStatusChange(MapStatus arg0) {
            }
        });

        // 设置交通路况
        mBaiduMap.setTrafficEnabled(trafficFlag);
        page2Map.showZoomControls(false);
        uiSettings.setEnlargeCenterWithDoubleClickEnable(true);

        // 点击地图
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapPoiClick(MapPoi arg0) {
            }

            @Override
            public void onMapClick(LatLng arg0) {
                // A tap on empty map closes the panel, but only when it is open, since topInfoAnim
                // just toggles.
                if (!isSmall)
                    topInfoAnim();

            }
        });
        // 点击标记点
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Same icon swap as the map-stop path: the old selection goes back to its normal
                // icon and the tapped marker gets the selected one.
                if (currentMarker != null) {
                    try {
                        currentMarker.setIcon(dataMap.get(currentMarker.hashCode() + "")
                                .getBitmap_Normal(bitmaps));
                    } catch (Exception e) {
                        MKLog.e("修改图标，同时修改原来的图标 报错");
                    }
                }
                currentMarker = marker;
                if (currentMarker != null) {
                    try {
                        currentMarker.setIcon(dataMap.get(currentMarker.hashCode() + "")
                                .getBitmap_Select(bitmaps));
                    } catch (Exception e) {
                        MKLog.e("修改图标，同时修改原来的图标 报错");
                    }
                }
                currentMarker.setZIndex(++markerZindex);
                showParkInfo();

                LatLng pointTo = new LatLng(marker.getPosition().latitude,
                        marker.getPosition().longitude);

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(pointTo);
                // This animation fires onMapStatusChangeFinish when it ends, which is why
                // isSearchNearby is cleared below.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                if (isSmall)
                    topInfoAnim();

                isSearchNearby = false;
                // Returning true consumes the tap.
                return true;
            }
        });

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Orientation readings come at UI rate and feed the heading of the location dot in
        // onSensorChanged.
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // 设置定位数据
        mBaiduMap.setMyLocationData(myLocationData);

        initLocation();
    }

    @Override
    protected void loadAction() {
        // A single MKClick instance serves all these views and dispatches on the view id.
        MKClick click=new MKClick();
        topIMG.setOnClickListener(click);
        mainContainer.setOnClickListener(click);
        mkBtnMoreInfo.setOnClickListener(click);
        showParkList.setOnClickListener(click);
        changeTraffic.setOnClickListener(click);
        mkLocate.setOnClickListener(click);
        mkSearchPark.setOnClickListener(click);
    }


    private class MKClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.topIMG:
                // Tapping the photo or the container slides the panel open or closed.
                case R.id.mainContainer:
                    topInfoAnim();
                    break;

                case R.id.mkBtnMoreInfo:
                    // Detail needs a selected marker; a marker with no dataMap entry triggers a
                    // fresh fetch instead.
                    if (currentMarker == null)
                        return;
                    Intent intent = new Intent(TSHParkSpacePage.this, TSHParkDetail.class);
                    // 获取Marker对应的数据
                    MKParkItem target = dataMap.get(currentMarker.hashCode() + "");
                    if (target == null) {
                        Toast.makeText(TSHParkSpacePage.this, "数据出现异常,重新获取数据", Toast.LENGTH_SHORT).show();
                        getParkData();
                        return;
                    }

                    LatLng location = currentMarker.getPosition();
                    double distance = MKUIManager.getDistance(location.latitude, location.longitude, mCurrentLat,
                            mCurrentLon);
                    // getDistance is divided by 1000 and shown as km, e.g. 2345 becomes "2.3 km".
                    String testDis = String.format("%.1f", distance / 1000) + " km";
                    intent.putExtra("parkItem", target);
                    intent.putExtra("distance", testDis);

                    intent.putExtra("mCurrentLat", mCurrentLat);
                    intent.putExtra("mCurrentLon", mCurrentLon);

                    startActivity(intent);
                    break;

                case R.id.showParkList:
                    intent = new Intent(TSHParkSpacePage.this, MKParkList.class);
                    // The whole list goes into the intent as a serializable extra, with the
                    // current fix for distances.
                    intent.putExtra("data", data);

                    intent.putExtra("mCurrentLat", mCurrentLat);
                    intent.putExtra("mCurrentLon", mCurrentLon);
                    startActivity(intent);
                    break;

                case R.id.changeTraffic:
                    trafficFlag = !trafficFlag;
                    mBaiduMap.setTrafficEnabled(trafficFlag);
                    trafficPic
                            .setImageResource(trafficFlag ? R.drawable.mk_ic_traffic_on
                                    : R.drawable.mk_ic_traffic_off);
                    break;

                case R.id.mkLocate:
                    LatLng ll = new LatLng(mCurrentLat, mCurrentLon);
                    // Recenters on the last fix at zoom 15; before any fix this is 0,0.
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 15));
                    break;

                case R.id.mkSearchPark:
                    searchPark();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void initData() {

        getParkData();
    }

    /**
     * Linear scan for the marker closest to center; -1 marks "no minimum yet", and the caller must
     * pass a non-empty list because get(0) is read first.
     */
    private Marker searchNearbyMarker(List<Marker> points, LatLng center) {
        Marker result = points.get(0);
        double minDis = -1;
        for (int i = 0; i < points.size(); i++) {
            Marker target = points.get(i);
            double distance = MKUIManager.getMarkerDistance(center, target.getPosition());
            // && binds before ||, so the test is (minDis >= 0 && distance <= minDis) || minDis ==
            // -1; with <= a tie goes to the later marker, e.g. distances 30, 10, 10 pick the
            // third.
            if (minDis >= 0 && distance <= minDis || minDis == -1) {
                result = target;
                minDis = distance;
            }
        }
        return result;
    }

    /**
     * bd09ll gives coordinates in the same system as the Baidu map, and a 1000 ms scan span asks
     * for a fix about every second, each one delivered to myListener.
     */
    public void initLocation() {
// 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the orientation sensor the X value is the azimuth in degrees.
        double x = event.values[SensorManager.DATA_X];
        // Only jumps of more than one degree rebuild the location data, and lastX is updated on
        // every event; readings 10.0, 10.6, 11.2 differ by 0.6 each, so the heading never changes.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            myLocationData = new MyLocationData.Builder().accuracy(mCurrentAccracy)
                    .direction(mCurrentDirection).latitude(mCurrentLat).longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(myLocationData);
        }
        lastX = x;
    }

    /**
     * The search screen gets the loaded list and the fix; a chosen park comes back through
     * onActivityResult.
     */
    public void searchPark() {
        Intent intent = new Intent(this, MKParkSearch.class);
        intent.putExtra("data", data);

        intent.putExtra("mCurrentLat", mCurrentLat);
        intent.putExtra("mCurrentLon", mCurrentLon);
        startActivityForResult(intent, SearchParkCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SearchParkCode) {
            if (resultCode == 9527) {
                MKParkItem parkItem = (MKParkItem) data.getSerializableExtra("parkItem");
                // The returned park is matched by park code; a park not placed by showPark has no
                // marker and only a toast is shown.
                Marker marker = markerMap.get(parkItem.getParkCode());
                if (marker == null) {
                    Toast.makeText(this, "停车场数据异常", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (currentMarker != null) {
                    try {
                        currentMarker.setIcon(dataMap.get(currentMarker.hashCode() + "")
                                .getBitmap_Normal(bitmaps));
                    } catch (Exception e) {
                        MKLog.e("修改图标，同时修改原来的图标 报错");
                    }
                }
                // Loads the chosen park's photo before the selection switches; showParkInfo below
                // loads it again from dataMap.
                setCurrentParkImage(parkItem);

                currentMarker = marker;
                if (currentMarker != null) {
                    try {
                        currentMarker.setIcon(dataMap.get(currentMarker.hashCode() + "")
                                .getBitmap_Select(bitmaps));
                    } catch (Exception e) {
                        MKLog.e("修改图标，同时修改原来的图标 报错");
                    }
                }
                currentMarker.setZIndex(++markerZindex);
                showParkInfo();

                LatLng pointTo = new LatLng(marker.getPosition().latitude,
                        marker.getPosition().longitude);

                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(pointTo);
                // As with a marker tap, this move ends in onMapStatusChangeFinish, which the flag
                // set below makes skip the nearest search.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                if (isSmall)
                    topInfoAnim();

                isSearchNearby = false;
            }
        }
    }

    /**
     * Shows the address only while opening, then slides the panel by 38 dp; translationYBy is
     * relative, so alternate calls move it +38 and −38 dp back to its start.
     */
    private void topInfoAnim() {

        if (isSmall) {
            part2_add.setVisibility(View.VISIBLE);
        } else {
            part2_add.setVisibility(View.GONE);
        }
        int pyBy = isSmall ? MKUIManager.getPxByDp(this, 38) : -MKUIManager.getPxByDp(this, 38);
        ViewPropertyAnimator zoomAnimation = part2.animate();
        zoomAnimation.setDuration(300);
        zoomAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        zoomAnimation.translationYBy(pyBy);
        zoomAnimation.start();

        isSmall = !isSmall;
    }

    @Override
    public void onDestroy() {
        mSensorManager.unregisterListener(this);
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        super.onDestroy();
        page2Map.onDestroy();

// 关闭定位图层
        if (mBaiduMap != null)
            mBaiduMap.setMyLocationEnabled(false);
// 释放定位图标
        parkGreenPic.recycle();
        parkYellowPic.recycle();
        parkRedPic.recycle();
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs the activity's pause and resume forwarded to it.
        page2Map.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        page2Map.onResume();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 弹出导航窗口，导航到选中的停车场
     */
    private void navigateToDes() {
        // Navigation needs a selected lot; the destination is the marker position and its name
        // comes from dataMap.
        if (currentMarker == null) {
            Toast.makeText(this, "选择停车场", Toast.LENGTH_SHORT).show();
            return;
        }

        PopupWindow pw = MKPopupwindowFactory.loadNaviPopupwindow(this,
                new LatLng(mCurrentLat, mCurrentLon),
                new LatLng(currentMarker.getPosition().latitude, currentMarker.getPosition().longitude),
                dataMap.get(currentMarker.hashCode() + "").getParkName());
        // Shows the popup anchored on mainContainer.
        MKPopupwindowFactory.popAction(this, mainContainer, pw);
    }

    /**
     * 定位SDK监听函数,根据定位向定位图层中添加信息
     *
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix updates the stored coordinates, publishes them to AppSession for other
            // screens, and rebuilds the dot with the last compass heading.
            if (location == null || page2Map == null)
                return;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();

            AppSession.getInstance().setmCurrentLat(mCurrentLat);
            AppSession.getInstance().setmCurrentLon(mCurrentLon);

            mCurrentAccracy = location.getRadius();

            myLocationData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(myLocationData);
            // 是否第一次定位
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(zoomLevelCurrent);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    }

    public void getParkData() {
        MKLog.e("getParkData：", "获取停车场");
        // Posts a JSON body whose only field is an empty parkName.
        String url = HttpApi.NET_URL_dytc + HttpApi.GET_PARKING_LIST;
        Map<String, String> map = new HashMap<>();
        map.put("parkName", "");
        MyHttpClient.post(MKRequest.createPostJSONRequest(url, map), new MKDataHandle
                (MKParkBean.class, new MKDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                MKParkBean result = (MKParkBean) responseObj;
                MKLog.e("getParkData：", "onSuccess" + result.toString());
                // Each park is logged only when result.getData() is not null.
                for (int i = 0; result.getData() != null && i < result.getData().size(); i++)
                    MKLog.e(result.getData().get(i).toString());
                // data takes the response list as is; a null list stops before showPark, so the
                // map keeps whatever markers it had.
                data = result.getData();
                if (data == null)
                    return;
                MKLog.e("停车场加载到地图上");
                showPark();
            }

            @Override
            public void onFailure(Object reasonObj) {
                MKLog.e("getParkData：", "onFailure");
                // On failure the map and data are left as they were; only a toast is shown.
                Toast.makeText(TSHParkSpacePage.this, "网络访问失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void showPark() {
        // mBaiduMap.clear removes every overlay, so the loop below rebuilds every lot marker from
        // data.
        markerList.clear();
        mBaiduMap.clear();
        for (int i = 0; i < data.size(); i++) {
            MKParkItem item = data.get(i);
            // Latitude and longitude arrive as strings and are parsed with Double.valueOf, which
            // throws on text that is not a number.
            LatLng publicTransportStation = new LatLng(Double.valueOf(item.getLatitude()),
                    Double.valueOf(item.getLongitude()));
            MarkerOptions markerPublicTransportStation = new MarkerOptions()
                    .position(publicTransportStation)
                    .icon(item.getBitmap_Normal(bitmaps));

            Marker mkMarker = (Marker) mBaiduMap.addOverlay(markerPublicTransportStation);
            mkMarker.setZIndex(markerZindex);
            markerList.add(mkMarker);
            markerMap.put(item.getParkCode(), mkMarker);
            // The hashCode string key must match the lookups made elsewhere in this class on
            // currentMarker.
            dataMap.put(mkMarker.hashCode() + "", item);
            MKLog.e("停车场加载到地图上：" + mkMarker.hashCode() + " / " + item);
        }
    }

    // 显示中心锚点位置的停车场停车信息
    private void showParkInfo() {
        // Expects currentMarker to be non-null; every caller sets it just before.
        LatLng point = currentMarker.getPosition();
        double distance = MKUIManager.getDistance(
                point.latitude, point.longitude,
                mCurrentLat,
                mCurrentLon);
        MKParkItem item = dataMap.get(currentMarker.hashCode() + "");
        MKLog.e("获取marker的key： " + currentMarker.hashCode());
        if (item == null) {
            MKLog.e("对象为空");
            return;
        }
        setCurrentParkImage(item);
        parkName.setText(item.getParkName() == null ? "--" : item.getParkName());
        part2_add.setText(item.getParkAddress() == null ? "--" : item.getParkAddress());
        mkDistance.setText(String.format("%.1f", distance / 1000) + " km");
        try {
            // checkParkState returns fields separated by ";", and the third is shown as the spaces
            // left, e.g. "a;b;12" shows "12"; a shorter string or a throw leaves the field blank.
            remainingParkNum.setText(item.checkParkState().split(";")[2]);
        } catch (Exception e) {
            remainingParkNum.setText("");
        }
    }


    private void setCurrentParkImage(MKParkItem item) {
        MKLog.e("修改停车场图片", item.getParkName() + " / " + item.getShowPhoto());
        // Glide shows the same local drawable while loading and when the photo fails or is
        // missing.
        Glide.with(this).load(item.getShowPhoto()).apply(new RequestOptions()
                .placeholder(R.drawable.test_carroom).error(R.drawable.test_carroom)).into(topIMG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs each requested permission with its grant result.
        for (int i = 0; i < permissions.length; i++) {
            TSHLog.e(permissions[i] + " / " + grantResults[i]);
        }
        switch (requestCode) {
            case 1:
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {

                    }
                }
                break;
            default:
        }
    }

    private void checkMarkersVisiable() {


    }

}
