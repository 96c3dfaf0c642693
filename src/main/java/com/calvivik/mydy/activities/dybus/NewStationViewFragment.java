/*
 * Shows one bus line as two aligned vertical lists, stations on one side and the buses at each
 * station on the other, and keeps them current by polling. onCreateView binds the views, loads
 * once through initData and starts a self-rescheduling runnable. Hiding the fragment stops the
 * polling, showing it again restarts it, and onDestroyView stops it for good. Each successful
 * response replaces stationList and busList, and initAdapter then rebuilds busMap and both
 * adapters. The two inner adapters read the fragment's lists, busMap and index directly, so they
 * only see data as of the last rebuild.
 */
package com.calvivik.mydy.activities.dybus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dybus.api.BusApi;
import com.calvivik.mydy.entity.bus.BusDetailEntity;
import com.calvivik.mydy.entity.bus.BusListItemEntity;
import com.calvivik.mydy.entity.bus.StationDetailListItem;
import com.calvivik.mydy.entity.bus.StationDetailsInfoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewStationViewFragment extends Fragment {

    @BindView(R.id.lv_station_horizon)
    MyListView lvStationHorizon;

    @BindView(R.id.lv_bus)
    MyListView lvBusHorizon;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    Unbinder unbinder;

    private List<StationDetailListItem> stationList;
    private List<BusListItemEntity> busList;
    LoadingDialog loadingDialog;
    private String busLineName;
    private Integer busLineId;

    private StationAdapter stationAdapter;
    private BusAdaper busAdaper;

    /**
     * Maps each bus whose station id matches a listed station to true when its status is "1",
     * otherwise false. It is cleared on every response and refilled by initAdapter, and BusAdaper
     * holds this same instance.
     */
    private HashMap<BusListItemEntity, Boolean> busMap;

    /**
     * Host activity cast once. The fragment needs a StationDetailActivity host for getBusInfos and
     * for both adapters, and any other host fails the cast here.
     */
    private StationDetailActivity mContext;

    private Integer upDown;

    /**
     * Set by StationAdapter.getView to position + 1 when a bus whose status is not "1" sits at
     * that row's station, which makes the next row draw orange. This depends on rows being built
     * in ascending order, and initAdapter resets it to -1 before every rebuild.
     */
    int index = -1;

    /**
     * A Handler made without a Looper binds to the thread that constructs the fragment, so
     * runnable and initData run on that thread.
     */
    private final Handler handler = new Handler();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_station, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = (StationDetailActivity) getActivity();
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        busMap = new HashMap<>();
        initData();
        // First refresh comes one second after the initial load, and after that the runnable keeps
        // rescheduling itself.
        handler.postDelayed(runnable, 1000);
        return view;
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            handler.removeCallbacks(runnable);
        } else {
            // Showing the fragment again restarts the cycle with the same one-second first delay.
            handler.postDelayed(runnable, 1000);
        }
    }

    // Reloads the line data every 10 seconds while the fragment is shown
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The next run is posted before loading starts, so the 10-second spacing is measured
            // between request starts and does not wait for responses.
            handler.postDelayed(this, 10000);
            initData();
        }
    };

    public void initData() {
        try {
            // If the host returns no info, the NullPointerException is caught below and no request
            // is sent for this cycle.
            final StationDetailsInfoEntity busInfo = mContext.getBusInfos();
            busLineName = busInfo.getBusLineName();
            busLineId = busInfo.getBusLineId();
            upDown = busInfo.getUpdown();
            RxHttpUtils
                    .createApi(BusApi.class)
                    .getStationDetails(busLineId, null, upDown)
                    .compose(Transformer.<BusDetailEntity>switchSchedulers(loadingDialog))
                    .subscribe(new NewDataObserver<BusDetailEntity>() {
                        @Override
                        protected void onError(final String errMsg) {
                            super.onError(errMsg);
                            Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        protected void onSuccess(final BusDetailEntity busDetailEntity) {
                            stationList = busDetailEntity.getStationDetailList();
                            busList = busDetailEntity.getBusList();
                            // Clearing first keeps buses from the previous response out of the
                            // rebuilt map.
                            busMap.clear();
                            initAdapter();
                        }
                    });
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        try {
            // A response can arrive after onDestroyView has unbound the views and set them to
            // null, and then nothing is rebuilt.
            if (lvStationHorizon == null) {
                return;
            }
            // Reset before the new StationAdapter draws rows, so a highlight from the previous
            // data does not carry over.
            index = -1;
            stationAdapter = new StationAdapter(mContext, stationList);
            lvStationHorizon.setAdapter(stationAdapter);

            // Walks every station against every bus. For example, with station ids [5, 6] and bus
            // A at 6 with status "1", the map becomes {A: true}, and a bus at a station id not in
            // the list is left out.
            for (int i = 0; i < stationList.size(); i++) {
                for (int j = 0; j < busList.size(); j++) {
                    if (stationList.get(i).getStationId() == busList.get(j).getStationId()) {
                        if (busList.get(j).getBusStatus().equals("1")) {
                            busMap.put(busList.get(j), true);
                        } else {
                            busMap.put(busList.get(j), false);
                        }
                    }
                }
            }

            // The new adapter gets the same busMap instance that was just filled.
            busAdaper = new BusAdaper((StationDetailActivity) getActivity(), busMap, stationList);
            lvBusHorizon.setAdapter(busAdaper);
        } catch (Exception e) {
            KLog.e(e.getMessage() + "");
        }
    }

    public class StationAdapter extends BaseAdapter {
        private final StationDetailActivity mContext;
        private final List<StationDetailListItem> stationList;

        public StationAdapter(final StationDetailActivity mContext, final List<StationDetailListItem> stationList) {
            this.mContext = mContext;
            this.stationList = stationList;
        }

        @Override
        public int getCount() {
            return stationList.size();
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public Object getItem(final int position) {
            return stationList.get(position);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored.
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_new_station_horizon, parent, false);
            TextView stationName = view.findViewById(R.id.tv_station_name);
            ImageView station = view.findViewById(R.id.iv_marker);
            LinearLayout llStation = view.findViewById(R.id.ll_station);
            // Rows are numbered from 1, so position 0 shows "1 " before the station name.
            stationName.setText((position + 1) + " " + stationList.get(position).getStationName());
            station.setImageResource(R.drawable.black_circle);

            // Orange comes first, so if this station also has a bus with status "1", the red
            // marker below replaces it.
            if (index == position && busList.size() > 0) {
                stationName.setTextColor(getResources().getColor(R.color.orange));
                station.setImageResource(R.drawable.orange_dot);
            }
            for (int i = 0; i < busList.size(); i++) {
                if (stationList.get(position).getStationId() == busList.get(i).getStationId()) {
                    if (busList.get(i).getBusStatus().equals("1")) {
                        station.setImageResource(R.drawable.red_dot);
                        stationName.setTextColor(getResources().getColor(R.color.app_bg));
                    } else {
                        // Example: a non-"1" bus at the station of position 2 sets index to 3, and
                        // row 3 then draws orange if busList is not empty.
                        index = position + 1;
                    }
                }
            }
            // Opens StationCardActivity for this station with its id, its name and the line's
            // current direction.
            llStation.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(getActivity(), StationCardActivity.class);
                intent.putExtra("stationId", stationList.get(position).getStationId());
                intent.putExtra("stationName", stationList.get(position).getStationName());
                intent.putExtra("upDown", upDown);
                startActivity(intent);
            });
            return view;
        }
    }

    private class BusAdaper extends BaseAdapter {
        private final HashMap<BusListItemEntity, Boolean> busItems;
        private final StationDetailActivity mContext;
        private final List<StationDetailListItem> stationList;

        public BusAdaper(final StationDetailActivity mContext, final HashMap<BusListItemEntity, Boolean> busItems,
                         final List<StationDetailListItem> stationList) {
            this.busItems = busItems;
            this.mContext = mContext;
            this.stationList = stationList;
        }

        @Override
        public int getCount() {
            // Row count follows the station list, so each bus row lines up with the station row at
            // the same position.
            return stationList.size();
        }

        @Override
        public Object getItem(final int position) {
            return null;
        }

        @Override
        public long getItemId(final int position) {
            return 0;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_bus_station, parent, false);
            TextView tvInBoundPlate = view.findViewById(R.id.tv_in_bus);
            TextView tvOutBoundPlate = view.findViewById(R.id.tv_out_bus);
            ImageView outBound = view.findViewById(R.id.iv_out_bus);
            ImageView inBound = view.findViewById(R.id.iv_in_bus);

            try {
                // Reads the fragment's busMap field, the same object passed in as busItems.
                // HashMap order is unspecified, so with several matching buses the last one
                // visited sets the plate text.
                for (Map.Entry<BusListItemEntity, Boolean> item : busMap.entrySet()) {
                    if (stationList.get(position).getStationId() == item.getKey().getStationId() && busList.size() != 0) {
                        // Status "1" (true) fills the out views, and any other status fills the in
                        // views.
                        if (item.getValue()) {
                            outBound.setVisibility(View.VISIBLE);
                            tvOutBoundPlate.setVisibility(View.VISIBLE);
                            tvOutBoundPlate.setText(item.getKey().getPlateNumber());
                        } else {
                            if (position != stationList.size()) {
                                inBound.setVisibility(View.VISIBLE);
                                tvInBoundPlate.setVisibility(View.VISIBLE);
                                tvInBoundPlate.setText(item.getKey().getPlateNumber());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops polling before the views are unbound. A request already in flight is handled by
        // the null check in initAdapter.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
        unbinder.unbind();
    }

}
