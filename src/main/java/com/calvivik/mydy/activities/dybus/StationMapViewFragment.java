/*
 * Shows one bus line's stations on a Baidu map and in a horizontal station list, and keeps bus
 * positions current. On view creation it reads the line id and direction from the host activity,
 * fetches station details, then builds the list adapter and draws station markers joined by a
 * polyline. A handler loop fetches bus locations every 10 seconds, refills the bus list shared
 * with the adapter and rebinds it. Hiding the fragment pauses the loop, and destroying the view
 * cancels everything posted. Scrolling the list yields a centred station index, and each
 * scroll-state change centres the map on that station with a name popup.
 */
package com.calvivik.mydy.activities.dybus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.bean.BaseData;
import com.allen.library.interceptor.Transformer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dybus.adapter.RecyclerViewAdapter;
import com.calvivik.mydy.activities.dybus.api.BusApi;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.entity.bus.BusDetailEntity;
import com.calvivik.mydy.entity.bus.BusListItemEntity;
import com.calvivik.mydy.entity.bus.StationDetailListItem;
import com.calvivik.mydy.entity.bus.StationDetailsInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class StationMapViewFragment  extends Fragment{
    private final String TAG="MK StationMapViewFragment";
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.rv_station_list)
    RecyclerView rvStationList;
    @BindView(R.id.tv_red_border)
    TextView tvRedBborder;
    private BaiduMap baiduMap;
    private StationDetailActivity mContext;
    /**
     * Set from the station-details response and handed to the adapter as the same list object, so
     * click and scroll handlers index into what the adapter shows.
     */
    private List<StationDetailListItem> stationList;
    /**
     * Shared by reference with the adapter; location updates refill it in place rather than
     * replacing it.
     */
    private List<BusListItemEntity> busList;
    /**
     * Station coordinates in list order, rebuilt by each showBusMarker call; they form the
     * polyline and the bounds used by modifyBusLocations.
     */
    private List<LatLng> points = new ArrayList<LatLng>();
    private InfoWindow infoWindow;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerViewAdapter stationRecyAdapter;
    private Integer busLineId;
    private String busLineName;
    private Integer upDown;
    /**
     * Station index estimated in onScrolled and read in onScrollStateChanged, so the popup follows
     * the most recent scroll position.
     */
    private int pos = 0;
    Polyline mPolyline;  //路线对象
    private int changePos;

    // 定时刷新公交位置
    private final Handler handler = new Handler();
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The next run is posted before any work, so the 10-second loop continues even when
            // this pass does nothing.
            handler.postDelayed(this,10000);
            // The adapter exists only after station details arrive; until then busList is null and
            // refreshBus would have no adapter, so polling is skipped.
            if(stationRecyAdapter!=null)
                update();

        }
        void update() {
            getBusLocation();
        }
    };

    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_map,container,false);
        unbinder = ButterKnife.bind(this,view);
        // The cast throws if the fragment is hosted by any other activity, because initData needs
        // getBusInfos from it.
        mContext =(StationDetailActivity)getActivity();
        initData();
        // The first location poll runs one second after the view is built, then the runnable keeps
        // itself going.
        handler.postDelayed(runnable, 1000);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            handler.removeCallbacks(runnable);
        }else{
            // Showing the fragment again restarts the poll after one second; hiding removes the
            // pending run so no requests go out while it is hidden.
            handler.postDelayed(runnable, 1000);
        }
    }

    public void initData(){
        MKLog.e(TAG,"加载地图");
        baiduMap= mapview.getMap();

        StationDetailsInfoEntity busInfos = mContext.getBusInfos();
        busLineName=busInfos.getBusLineName();
        busLineId=busInfos.getBusLineId();
        upDown=busInfos.getUpdown();
        // The second argument is passed as null. The response fills both lists, then the adapter
        // must be built before markers are drawn, since refreshBus inside initAdapter needs the
        // adapter.
        RxHttpUtils.createApi(BusApi.class).getStationDetails(busLineId,null,upDown).
                compose(Transformer.switchSchedulers()).subscribe(new NewDataObserver<BusDetailEntity>() {
            @Override
            protected void onSuccess(BusDetailEntity entity) {
                // The view may already be destroyed when the response arrives; unbind then leaves
                // mapview null, and drawing would fail.
                if (mapview == null) {
                    return;
                }
                stationList= entity.getStationDetailList();
                busList = entity.getBusList();
                initAdapter();
                showBusMarker();
            }
        });
        mapview.getChildAt(2).setPadding(0,0,3,50);

    }

    private void getBusLocation(){

        RxHttpUtils.createApi(BusApi.class).getBusLocation(busLineId,upDown).
                compose(Transformer.switchSchedulers()).subscribe(new NewDataObserver<List<BusListItemEntity>>() {
            @Override
            protected void onSuccess(List<BusListItemEntity> o) {
                super.onSuccess(o);
                // The adapter keeps the list it was given, so the new positions go into that list.
                busList.clear();
                busList.addAll(o);
                refreshBus();

            }

            @Override
            protected void onCodeError(BaseData<List<BusListItemEntity>> baseData) throws Exception {
                // On an error code only a toast is shown, and the adapter keeps the previous bus
                // positions.
                Toast.makeText(mContext,"暂无公交车信息",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Centres the map on the point at zoom level 15 without an animation argument.
     */
    private void setMapView(LatLng latLng) {
        MapStatus ms = new MapStatus.Builder().target(latLng).zoom(15).build();
        MapStatusUpdate mMSU = MapStatusUpdateFactory.newMapStatus(ms);
        baiduMap.setMapStatus(mMSU);
    }

    private void showBusMarker() {

        // Clearing removes every overlay, including an open info window, so repeated calls don't
        // stack markers or lines.
        baiduMap.clear();
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        points=new ArrayList<LatLng>();
        for (int i=0;i<stationList.size();i++){
            LatLng latLng = new LatLng(stationList.get(i).getInLat(), stationList.get(i).getInLon());
            // The view is centred on the middle station, so the line lies around the centre. The
            // call repeats on every pass with the same result.
            setMapView(new LatLng(stationList.get(stationList.size()/2).getInLat(), stationList.get(stationList.size()/2).getInLon()));
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromAssetWithDpi("mk_ic_bus_station.png");
            BitmapDescriptor bitmapStart = BitmapDescriptorFactory.fromAssetWithDpi("Icon_end.png");
            BitmapDescriptor bitmapEmd = BitmapDescriptorFactory.fromAssetWithDpi("Icon_start.png");
            // Every station gets the same station icon; the start and end bitmaps loaded above are
            // not placed.
            OverlayOptions user = new MarkerOptions().position(latLng).icon(bitmap);

            points.add(latLng);
            options.add(user);
        }
        // The polyline joins the stations in list order, so its shape depends on the response
        // order. An empty list gives an empty points list.
        OverlayOptions mOverlayOptions = new PolylineOptions().width(10).color(Color.BLUE).points(points);
        //在地图上添加线路图层，mPolyline 为 Polyline 实例
        mPolyline =(Polyline) baiduMap.addOverlay(mOverlayOptions);

        baiduMap.addOverlays(options);
        // The zoom is set again after 500 ms on the shared handler, so onDestroyView cancels it if
        // the view goes first.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mapview.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(15));
            }
        }, 500);
    }

    private void initAdapter(){
        // The adapter receives this fragment as well as both shared lists.
        stationRecyAdapter = new RecyclerViewAdapter((StationDetailActivity)getActivity(), stationList,busList,this);
        stationRecyAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent();
                intent.setClass(getContext(), StationCardActivity.class);
                // The position is used directly as an index into stationList, so adapter positions
                // are taken to match station indexes.
                intent.putExtra("stationId",stationList.get(position).getStationId());
                intent.putExtra("stationName",stationList.get(position).getStationName());
                intent.putExtra("upDown",upDown);
                startActivity(intent);
            }
        });
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvStationList.setLayoutManager(linearLayoutManager);
        // Freezing the layout stops the RecyclerView from laying out and scrolling its items until
        // it is unfrozen.
        rvStationList.setLayoutFrozen(true);
        //用于获取循环滚动置顶到动点的第一个的点位（在滚动结束监听器以上）
        rvStationList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the last visible index seen on the first scroll callback; while that index is
            // 0 it stays 0 and is taken again on the next callback.
            private int FirstPos=0;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                double lon = stationList.get(pos).getInLon();
                double lat = stationList.get(pos).getOutLat();
                String stationName = stationList.get(pos).getStationName();
                // A zero coordinate is treated as missing, and no popup is shown for that station.
                if (lon!=0.0&&lat!=0.0) {
                    showSearchResult(lon, lat, stationName);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (FirstPos==0){
                    FirstPos = findLastVisibleItemPosition;
                }
                // Example with FirstPos 4 and 10 stations: first 0 and last 5 gives pos 1; last 11
                // (size+1) and first 7 gives 7+4-2=9; first 3 and last 8 gives 8-5/2-1=5 with
                // integer division.
                if(findFirstVisibleItemPosition==0){
                    pos = findLastVisibleItemPosition - FirstPos;
                }else if(findLastVisibleItemPosition==stationList.size()+1){
                    pos = findFirstVisibleItemPosition + FirstPos-2;
                }else{
                    pos = findLastVisibleItemPosition -(findLastVisibleItemPosition-findFirstVisibleItemPosition)/2-1;
                }
            }

        });
        rvStationList.setAdapter(stationRecyAdapter);
        refreshBus();
    }
    /**
     * Centres the map on the station at zoom 15 and anchors a popup with the station name there,
     * offset by -30 on the vertical axis.
     */
    public void showSearchResult(double lon,double lat,String StationName){
        View popVIew=LayoutInflater.from(getContext()).inflate(R.layout.mk_map_pop_window,null);
        TextView tv =popVIew.findViewById(R.id.infoText);
        tv.setText(StationName);
        LatLng latLng =new LatLng(lat,lon);
        MapStatus ms = new MapStatus.Builder().target(latLng).zoom(15).build();
        MapStatusUpdate mMSU = MapStatusUpdateFactory.newMapStatus(ms);
        baiduMap.setMapStatus(mMSU);
        LatLng ll = new LatLng(lat, lon);
        InfoWindow mInfoWindow = new InfoWindow(popVIew, ll, -30);
        baiduMap.showInfoWindow(mInfoWindow);

    }

    @Override
    public void onDestroyView() {
        // The handler outlives the view, so the loop and the posted zoom and refresh must be
        // removed before the bound views are cleared.
        handler.removeCallbacksAndMessages(null);
        // The map is destroyed before unbind, because unbind sets mapview to null.
        mapview.onDestroy();
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * The adapter's bus_indexs is emptied before a full rebind so entries from earlier bus
     * positions are not kept. This needs stationRecyAdapter to exist.
     */
    private void refreshBus(){
        stationRecyAdapter.bus_indexs.clear();
        stationRecyAdapter.notifyDataSetChanged();
    }

    /**
     * 全量图片补全
     */
    public void refreshRV(){
        // The rebind runs 200 ms later on the shared handler, so it is dropped if the view is
        // destroyed first.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                MKLog.e("图片补全刷新","");
                stationRecyAdapter.notifyDataSetChanged();
            }

        }, 200);

    }

    private void modifyBusLocations(){

        // Fits the camera to the bounding box of all station points from the last showBusMarker
        // call.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for(LatLng latLng:points){
            builder.include(new LatLng(latLng.latitude, latLng.longitude));
        }
        MapStatusUpdate mMSU = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        baiduMap.setMapStatus(mMSU);
    }
}
