/*
 * Lists the bus lines that serve one station as cards. On each resume it reads the direction from
 * the intent, and initData reads the station name and id from the extras, requests the lines and
 * builds the adapter. Each card can refresh its own texts, switch its line's direction, or open
 * StationDetailActivity for that line. Leaving through the back key or the back button saves the
 * current direction in the default SharedPreferences under "updown" before finishing.
 */
package com.calvivik.mydy.activities.dybus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dybus.adapter.CommonAdapter;
import com.calvivik.mydy.activities.dybus.adapter.CommonViewHolder;
import com.calvivik.mydy.activities.dybus.api.BusApi;
import com.calvivik.mydy.entity.bus.BusCardEntity;
import com.calvivik.mydy.entity.bus.BusDetailEntity;

import java.util.List;

public class StationCardActivity extends AppCompatActivity {

    @BindView(R.id.lv_result)
    ListView lvResult;

    CommonAdapter<BusCardEntity> busListAdapter;

    Context context;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_back)
    LinearLayout btnBack;

    @BindView(R.id.toolbar)
    FrameLayout toolbar;

    private List<BusCardEntity> busList;
    Integer stationId;

    private Unbinder unbinder;
    LoadingDialog loadingDialog;

    /**
     * Direction from the "upDown" extra, -1 when absent. It is used for the list request and given
     * to cards whose own direction is 0.
     */
    int updown;

    private String stationName;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Application context, used by the adapter for inflation and to start
        // StationDetailActivity.
        context = getApplicationContext();
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // This runs on every resume, so coming back to the activity reloads the list and
                // builds a new adapter.
                updown = intent.getIntExtra("upDown", -1);
            } catch (Exception e) {
            }
            initData(updown, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key code is consumed because true is returned for all of them. Only back saves the
        // direction and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("updown", this.updown).apply();
            finish();
        }
        return true;
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("updown", updown).apply();
            finish();
        }
    }

    private void initData(int updown, boolean isRefresh) {
        Intent intent = getIntent();
        if (intent != null) {
            // Title and station id come from the extras on each load, and the id is what the list
            // request uses.
            this.stationName = intent.getExtras().getString("stationName");
            tvTitle.setText(stationName);
            this.stationId = intent.getExtras().getInt("stationId");
        }

        RxHttpUtils
                .createApi(BusApi.class)
                .getStationBusList(stationId, updown)
                .compose(Transformer.<List<BusCardEntity>>switchSchedulers(loadingDialog))
                .subscribe(new NewDataObserver<List<BusCardEntity>>() {

                    @Override
                    protected void onSuccess(final List<BusCardEntity> busListItemEntityList) {
                        busList = busListItemEntityList;
                        // The only caller passes false, so each load builds a new adapter over the
                        // new list.
                        if (isRefresh) {
                            busListAdapter.notifyDataSetChanged();
                        } else {
                            initAdapter();
                        }
                    }

                });
    }

    private void initAdapter() {
        busListAdapter = new CommonAdapter<BusCardEntity>(context, busList, R.layout.adapter_item_station_card) {
            @Override
            public void convert(CommonViewHolder holder, final BusCardEntity busListItemEntity, int position) {
                busListItemEntity.setPos(getPosition());
                // A card direction of 0 is replaced by the activity's updown, so refresh, flip and
                // open later use a concrete direction. Both branches fill the same texts.
                if (busListItemEntity.getUpDown() == 0) {
                    busListItemEntity.setUpDown(updown);
                    holder.setText(R.id.tv_bus_name, busListItemEntity.getBusLineName() + "路");
                    holder.setText(R.id.tv_start_station, "出发站：" + busListItemEntity.getStartStation());
                    holder.setText(R.id.tv_end_station, "目的地：" + busListItemEntity.getEndStation());
                    holder.setText(R.id.tv_price, "票价：" + busListItemEntity.getPrice() + "元");
                    holder.setText(R.id.tv_duration, "首末班：" + busListItemEntity.getStartTime() + "-" + busListItemEntity.getEndTime());
                    // The two fixed status strings are shown as they are, and any other value gets
                    // "站" appended, so "3" shows as "3站".
                    if (busListItemEntity.getNearestBus().equals("待发车")) {
                        holder.setText(R.id.tv_last_distance, busListItemEntity.getNearestBus());
                    } else if (busListItemEntity.getNearestBus().equals("即将进站")) {
                        holder.setText(R.id.tv_last_distance, busListItemEntity.getNearestBus());
                    } else {
                        holder.setText(R.id.tv_last_distance, busListItemEntity.getNearestBus() + "站");
                    }
                } else {
                    holder.setText(R.id.tv_bus_name, busListItemEntity.getBusLineName() + "路");
                    holder.setText(R.id.tv_start_station, "出发站：" + busListItemEntity.getStartStation());
                    holder.setText(R.id.tv_end_station, "目的地：" + busListItemEntity.getEndStation());
                    holder.setText(R.id.tv_price, "票价：" + busListItemEntity.getPrice() + "元");
                    holder.setText(R.id.tv_duration, "首末班：" + busListItemEntity.getStartTime() + "-" + busListItemEntity.getEndTime());
                    if (busListItemEntity.getNearestBus().equals("待发车")) {
                        holder.setText(R.id.tv_last_distance, busListItemEntity.getNearestBus());
                    } else if (busListItemEntity.getNearestBus().equals("即将进站")) {
                        holder.setText(R.id.tv_last_distance, busListItemEntity.getNearestBus());
                    } else {
                        holder.setText(R.id.tv_last_distance, busListItemEntity.getNearestBus() + "站");
                    }
                }

                // The refresh icon re-requests this line at this station for the card's current
                // direction and rewrites only this card's texts. busList is left unchanged.
                holder.setOnClickListener(R.id.iv_refresh, v ->
                        RxHttpUtils.createApi(BusApi.class)
                                .getStationDetails(busListItemEntity.getBusLineId(), stationId, busListItemEntity.getUpDown())
                                .compose(Transformer.<BusDetailEntity>switchSchedulers(loadingDialog))
                                .subscribe(new NewDataObserver<BusDetailEntity>() {
                                               @Override
                                               protected void onSuccess(final BusDetailEntity busDetailEntity) {
                                                   holder.setText(R.id.tv_bus_name, busDetailEntity.getBusLineName() + "路");
                                                   holder.setText(R.id.tv_start_station, "出发站：" + busDetailEntity.getStartStation());
                                                   holder.setText(R.id.tv_end_station, "目的地：" + busDetailEntity.getEndStation());
                                                   holder.setText(R.id.tv_price, "票价：" + busDetailEntity.getPrice() + "元");
                                                   holder.setText(R.id.tv_duration, "首末班：" + busDetailEntity.getStartTime() + "-" + busDetailEntity.getEndTime());
                                                   if (busDetailEntity.getNearestBus().equals("待发车")) {
                                                       holder.setText(R.id.tv_last_distance, busDetailEntity.getNearestBus());
                                                   } else if (busDetailEntity.getNearestBus().equals("即将进站")) {
                                                       holder.setText(R.id.tv_last_distance, busDetailEntity.getNearestBus());
                                                   } else {
                                                       holder.setText(R.id.tv_last_distance, busDetailEntity.getNearestBus() + "站");
                                                   }
                                               }
                                           }
                                ));
                // Opens the line's detail screen and stores the card's direction both in
                // preferences and in the "updown" extra.
                holder.setOnClickListener(R.id.rl_station_card, v -> {
                    PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt("updown", busListItemEntity.getUpDown()).apply();
                    Intent intent = new Intent();
                    intent.setClass(context, StationDetailActivity.class);
                    intent.putExtra("busLineId", busListItemEntity.getBusLineId());
                    intent.putExtra("busLineName", busListItemEntity.getBusLineName());
                    intent.putExtra("updown", busListItemEntity.getUpDown());
                    startActivity(intent);
                });

                holder.setOnClickListener(R.id.tv_exchange_direction, v -> {
                    // Flips 1 to 2 and any other value to 1. The entity is updated before the
                    // request, so the card keeps the new direction even if the request fails.
                    int updown = busListItemEntity.getUpDown();
                    updown = updown == 1 ? 2 : 1;
                    int finalUpdown = updown;
                    busListItemEntity.setUpDown(updown);
                    RxHttpUtils.createApi(BusApi.class)
                            .getStationDetails(busListItemEntity.getBusLineId(), stationId, finalUpdown)
                            .compose(Transformer.<BusDetailEntity>switchSchedulers(loadingDialog))
                            .subscribe(new NewDataObserver<BusDetailEntity>() {
                                           @Override
                                           protected void onSuccess(final BusDetailEntity busDetailEntity) {
                                               holder.setText(R.id.tv_bus_name, busDetailEntity.getBusLineName() + "路");
                                               holder.setText(R.id.tv_start_station, "出发站：" + busDetailEntity.getStartStation());
                                               holder.setText(R.id.tv_end_station, "目的地：" + busDetailEntity.getEndStation());
                                               holder.setText(R.id.tv_price, "票价：" + busDetailEntity.getPrice() + "元");
                                               holder.setText(R.id.tv_duration, "首末班：" + busDetailEntity.getStartTime() + "-" + busDetailEntity.getEndTime());
                                               if (busDetailEntity.getNearestBus().equals("待发车")) {
                                                   holder.setText(R.id.tv_last_distance, busDetailEntity.getNearestBus());
                                               } else if (busDetailEntity.getNearestBus().equals("即将进站")) {
                                                   holder.setText(R.id.tv_last_distance, busDetailEntity.getNearestBus());
                                               } else {
                                                   holder.setText(R.id.tv_last_distance, busDetailEntity.getNearestBus() + "站");
                                               }
                                           }
                                       }
                            );
                });
            }
        };
        // A failure to attach the adapter is only printed, which leaves the list empty.
        try {
            lvResult.setAdapter(busListAdapter);
            busListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }
}
