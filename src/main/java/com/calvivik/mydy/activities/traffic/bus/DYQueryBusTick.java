/*
 * Shows the bus trips between two places on one chosen date and lets the user narrow them by start
 * station, end station and departure period. The start, destination and date come from the
 * launching intent, and the date can be changed from a horizontal strip of day chips or from a
 * calendar dialog. Every date change calls queryBusLineData, which fills buses and the station
 * option lists from the network response. The filters then rebuild filterBuses from buses, and the
 * list adapter and empty-state tip both read filterBuses.
 */
package com.calvivik.mydy.activities.traffic.bus;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.traffic.bus.dialog.MKBusSelectDialog;
import com.calvivik.mydy.activities.traffic.data_bm.bus.MKBMBus;
import com.calvivik.mydy.activities.traffic.data_bm.bus.MKBMBus_json;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.tool.log.TSHLog;
import com.calvivik.mydy.uilib.MKLoadingMask;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListView;
import com.calvivik.mydy.uilib.horizontalListview.datePick.MKHorListDateAdapter;
import com.calvivik.mydy.uilib.mks.MKPopCommon;
import com.calvivik.mydy.util.DateUtil;
import com.calvivik.mydy.util.UiCommonUtil;
import com.sunyuan.calendarlibrary.dialog.MKTrainCalendarDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DYQueryBusTick extends AppCompatActivity {

    /**
     * Holds the day chips and the highlighted chip index; both the chip click handler and the
     * calendar callback set index and then read timeArr from it.
     */
    MKHorListDateAdapter dateAdapter;
    /**
     * Month and day only, so chips are matched to selectedCal without comparing years.
     */
    SimpleDateFormat format = new SimpleDateFormat("MM月dd日");


    //<editor-fold desc="view">
    MKHorListView mkBusDatePick;
    /**
     * Scroll, tab, list and header views are looked up once in initViews and used by the click
     * handlers and filters.
     */
    private ScrollView mkBusTickScroll;
    private LinearLayout mkBusTickSelectDate;
    private LinearLayout mkBusTickTabs;
    private LinearLayout busTab1;
    private LinearLayout busTab2;
    private LinearLayout busTab3;
    private ListView mkBusTickListView;
    private TextView mkQueryBusTickTitle;
    private ImageView mkScreenImg;
    private CardView mkScreenHolder;
    private ImageView menuMore;
    private ImageView mkTickReturn;

    private LinearLayout noDataTip;
    private SwipeRefreshLayout swipeRefreshLayout;
    private final int scrollCurrentYDown = 0, scrollUpLen = 0;

    private MKTrainCalendarDialog calendarDialog;
    //</editor-fold>

    private MKLoadingMask mask;
    //<editor-fold desc="数据">
    private ArrayList<MKBMBus> buses = new ArrayList<>();
    /**
     * Rows the list actually shows; it may be replaced by a new list, which works because the
     * adapter reads this field on every call.
     */
    private ArrayList<MKBMBus> filterBuses = new ArrayList<>();
    /**
     * Trip endpoints from the intent, sent as the start and end query parameters.
     */
    private String start, destination;
    /**
     * Drives both the query date and which day chip is highlighted.
     */
    private Calendar selectedCal = Calendar.getInstance();
    /**
     * Distinct start stations from the last response, in first-seen order, offered by the
     * start-station dialog.
     */
    private final List<String> startStations = new ArrayList<>();
    /**
     * Chosen start station; the empty string means any station passes.
     */
    private String startStationStr = "";
    /**
     * Distinct end stations from the last response, in the same first-seen order.
     */
    private final List<String> destinationStations = new ArrayList<>();
    /**
     * Chosen end station; the empty string means no end-station filter.
     */
    private String destinationStationStr = "";

    //</editor-fold>

    //<editor-fold desc="权限">
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Passed to requestPermissions, so the user is asked for both read and write even though only
     * write is checked.
     */
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    //</editor-fold>

    //<editor-fold desc="handler">
    private final int msg_calendar_dismiss = 60101;
    /**
     * Created as a field initializer, so it is bound to the activity's main thread; it runs
     * calendar dismissal and the delayed chip scrolls and mask hiding.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissal goes through the queue, so it runs only after the calendar callback that
            // sent the message has returned.
            if (msg.what == msg_calendar_dismiss) {
                calendarDismiss();
            }
        }
    };
    //</editor-fold>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window mode is set before setContentView so the layout inflates into the full-window
        // setup.
        AppWindowManager.fullWindow(this);
        setContentView(R.layout.activity_dyquery_bus_tick);
        mask = new MKLoadingMask(this);
        // A missing "data" bundle throws and falls back to today with empty endpoints. A bundle
        // that lacks "date" also falls back to today.
        try {
            start = getIntent().getBundleExtra("data").getString("start");
            destination = getIntent().getBundleExtra("data").getString("destination");
            selectedCal = (Calendar) getIntent().getBundleExtra("data").getSerializable("date");
        } catch (Exception e) {
            selectedCal = Calendar.getInstance();
            start = "";
            destination = "";
        }
        if (selectedCal == null) {
            selectedCal = Calendar.getInstance();
        }
        // Views are built only after start, destination and selectedCal are settled, because
        // initViews uses them for the title and the first query.
        initViews();
        initActions();
    }


    private MKBusTickAdapter mkBusTickAdapter;

    /**
     * Finds the views, builds the day strip, highlights the chip for selectedCal, wires the chip
     * and list adapters and sends the first query.
     */
    private void initViews() {
        noDataTip = findViewById(R.id.noDataTip);
        mkQueryBusTickTitle = findViewById(R.id.mkQueryBusTickTitle);
        mkScreenImg = findViewById(R.id.mkScreenImg);
        mkScreenHolder = findViewById(R.id.mkScreenHolder);
        menuMore = findViewById(R.id.menuMore);
        mkTickReturn = findViewById(R.id.mkTickReturn);
        // The back button just closes the activity.
        mkTickReturn.setOnClickListener(v -> finish());

        mkBusDatePick = findViewById(R.id.mkBusDatePick);

        mkBusTickSelectDate = findViewById(R.id.mkBusTickSelectDate);

        mkBusTickScroll = findViewById(R.id.mkBusTickScroll);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        mkBusTickTabs = findViewById(R.id.mkBusTickTabs);
        busTab1 = findViewById(R.id.busTab1);
        busTab2 = findViewById(R.id.busTab2);
        busTab3 = findViewById(R.id.busTab3);
        mkBusTickListView = findViewById(R.id.mkBusTickListView);
        mkQueryBusTickTitle.setText(start + " -- " + destination);
        // Pull-to-refresh is switched off; refreshing goes through the menu instead.
        swipeRefreshLayout.setEnabled(false);
        // The strip gets the Calendar list that DateUtil builds for 59; chip positions are indexes
        // into it.
        List<Calendar> timeArr = DateUtil.getTimeArr(59);
        dateAdapter = new MKHorListDateAdapter(this, timeArr);
        mkBusDatePick.setAdapter(dateAdapter);
        for (int i = 0; i < dateAdapter.timeArr.size(); i++) {
            // Finds the first chip with the same month and day as selectedCal; if none matches,
            // index stays as it was and nothing scrolls.
            if (format.format(dateAdapter.timeArr.get(i).getTime()).equals(format.format(selectedCal.getTime()))) {
                dateAdapter.index = i;
                dateAdapter.notifyDataSetChanged();
                // Scrolls after 1.5 s so the strip is laid out before scrollTo runs.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // One chip is taken as 42 dp plus 1 px wide; with 3 px per dp that is 127
                        // px.
                        int itemW = UiCommonUtil.dp_ToPx(DYQueryBusTick.this, 42) + 1;
                        // Scrolling to two chips before the selected one leaves it third from the
                        // left; for index 5 the offset is 127 × 3 = 381 px.
                        int itemss = dateAdapter.index - 2;
                        mkBusDatePick.scrollTo(itemW * itemss);
                    }
                }, 1500);
                break;
            }
        }
        // A chip tap makes that day the query date, recentres the strip after 350 ms and queries
        // again.
        mkBusDatePick.setOnItemClickListener((parent, view, index, id) -> {
            dateAdapter.index = index;
            selectedCal = dateAdapter.timeArr.get(index);
            dateAdapter.notifyDataSetChanged();
            mHandler.postDelayed(() -> {
                int itemW = UiCommonUtil.dp_ToPx(DYQueryBusTick.this, 42) + 1;
                int itemss = dateAdapter.index - 2;
                mkBusDatePick.scrollTo(itemW * itemss);
            }, 350);
            queryBusLineData();

        });

        mkBusTickAdapter = new MKBusTickAdapter();
        mkBusTickListView.setAdapter(mkBusTickAdapter);
        mkBusTickListView.setOnItemClickListener((parent, view, position, id) -> {


        });

        // First query, using the intent date or today.
        queryBusLineData();

    }


    /**
     * Registers one shared MKClick instance on the date button, three filter tabs, menu and screen
     * holder.
     */
    private void initActions() {
        MKClick mkClick = new MKClick();
        mkBusTickSelectDate.setOnClickListener(mkClick);
        busTab1.setOnClickListener(mkClick);
        busTab2.setOnClickListener(mkClick);
        busTab3.setOnClickListener(mkClick);
        menuMore.setOnClickListener(mkClick);
        mkScreenHolder.setOnClickListener(mkClick);
    }

    /**
     * Dispatches clicks by view id; ids without a case do nothing.
     */
    private class MKClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mkBusTickSelectDate://点击日历
                    showChooseDate();
                    break;
                case R.id.busTab1://选择起点
                    tabAnim(busTab1);
                    chooseStartStaion();
                    break;
                case R.id.busTab2://选择目的地
                    tabAnim(busTab2);
                    chooseDestination();
                    break;
                case R.id.busTab3://选择时间
                    tabAnim(busTab3);
                    chooseStartTime();
                    break;
                case R.id.menuMore://点击更多选项
                    showMenuPop();
                    break;
            }
        }
    }

    /**
     * 选择起点
     */
    private void chooseStartStaion() {
        // The dialog reports a position into startStations, so the list must not change while the
        // dialog is open.
        new MKBusSelectDialog(this, startStations, position -> {
            startStationStr = startStations.get(position);
            // Re-filters from the full buses list, keeping the end-station choice, and updates the
            // empty tip.
            filterBuses();
            noDataAction();
        }).show();
    }

    /**
     * 选择目的地
     */
    private void chooseDestination() {
        new MKBusSelectDialog(this, destinationStations, position -> {
            destinationStationStr = destinationStations.get(position);
            filterBuses();
            noDataAction();
        }).show();
    }

    /**
     * Keeps each bus whose start and end match the chosen stations, an empty choice matching all;
     * no time filter is applied here.
     */
    private void filterBuses() {
        filterBuses.clear();
        for (int i = 0; i < buses.size(); i++) {
            // With startStationStr "A" and destinationStationStr empty, only buses starting at "A"
            // pass, whatever their end station.
            if ((startStationStr.equals("") || startStationStr.equals(buses.get(i).getStartstation())) && (destinationStationStr.equals("") || destinationStationStr.equals(buses.get(i).getEndstation()))) {
                filterBuses.add(buses.get(i));
            }
        }
        mkBusTickAdapter.notifyDataSetChanged();
        // Called after notifying so the list view is resized to its new row count.
        UiCommonUtil.modifyListView(mkBusTickListView);
    }

    /**
     * 选择发车时间
     */
    private void chooseStartTime() {
        // Dialog positions map to timeway: 0 any, 1 morning, 2 afternoon, 3 evening.
        List<String> selectData = new ArrayList<>();
        selectData.add("不限");
        selectData.add("上午 (00:00 -- 12:00)");
        selectData.add("下午 (12:00 -- 18:00)");
        selectData.add("晚上 (18:00 -- 24:00)");
        new MKBusSelectDialog(this, selectData, position -> {
            filterTimeBuses(position);
            noDataAction();
        }).show();
    }

    /**
     * Applies the station filter first, then keeps the buses whose departure time falls in the
     * chosen period.
     */
    private void filterTimeBuses(int timeway) {
        filterBuses.clear();
        for (int i = 0; i < buses.size(); i++) {
            if ((startStationStr.equals("") || startStationStr.equals(buses.get(i).getStartstation())) && (destinationStationStr.equals("") || destinationStationStr.equals(buses.get(i).getEndstation()))) {
                filterBuses.add(buses.get(i));
            }
        }
        // Position 0 means any time, so the station-filtered list is shown unchanged.
        if (timeway == 0) {
            mkBusTickAdapter.notifyDataSetChanged();
            UiCommonUtil.modifyListView(mkBusTickListView);
            return;
        }
        ArrayList<MKBMBus> filterTimeBuses = new ArrayList<>();
        try {
            for (int i = 0; i < filterBuses.size(); i++) {
                // Turns "HH:mm" into a number with the minutes as a fraction: "08:30" becomes 8.3,
                // "12:05" becomes 12.05. Minutes stay below 60, so the hour alone decides each
                // comparison.
                Double time = Double.valueOf(filterBuses.get(i).getStarttime().replace(":", "."));
                switch (timeway) {
                    case 1:
                        // Morning keeps times below 12; 11.59 passes and 12.0 does not.
                        if (time < 12)
                            filterTimeBuses.add(filterBuses.get(i));
                        break;
                    case 2:
                        // Afternoon keeps times from 12 up to but not including 18; 17.45 passes.
                        if (time >= 12 && time < 18)
                            filterTimeBuses.add(filterBuses.get(i));
                        break;
                    case 3:
                        // Evening keeps 18 and later; 18.0 passes.
                        if (time >= 18)
                            filterTimeBuses.add(filterBuses.get(i));
                        break;
                }
            }
            // Only reached when every time parsed; if any parse throws, the station-filtered list
            // is left in place.
            filterBuses = filterTimeBuses;
        } catch (Exception e) {
        }
        mkBusTickAdapter.notifyDataSetChanged();
        UiCommonUtil.modifyListView(mkBusTickListView);

    }

    /**
     * 选择日期
     */
    private void showChooseDate() {
        // The lambda parameter hides the field, so the field is written through
        // DYQueryBusTick.this. The chosen date drives the chip highlight, the dismissal and a new
        // query.
        calendarDialog = new MKTrainCalendarDialog(this, selectedCal, 59, selectedCal -> {
            DYQueryBusTick.this.selectedCal = selectedCal;
            for (int i = 0; i < dateAdapter.timeArr.size(); i++) {
                // Same month-day match as in initViews, with a 400 ms delay before scrolling the
                // strip.
                if (format.format(dateAdapter.timeArr.get(i).getTime()).equals(format.format(DYQueryBusTick.this.selectedCal.getTime()))) {
                    dateAdapter.index = i;
                    dateAdapter.notifyDataSetChanged();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int itemW = UiCommonUtil.dp_ToPx(DYQueryBusTick.this, 42) + 1;
                            int itemss = dateAdapter.index - 2;
                            mkBusDatePick.scrollTo(itemW * itemss);
                        }
                    }, 400);
                    break;
                }
            }
            mHandler.sendEmptyMessage(msg_calendar_dismiss);
            // Queries again for the new date right after dismissal is queued.
            queryBusLineData();
        });
        calendarDialog.show();
    }

    /**
     * 关闭日历
     */
    private void calendarDismiss() {
        // Guards against dismissal before any calendar has been shown.
        if (calendarDialog != null)
            calendarDialog.dismiss();
    }

    /**
     * 车次 ----  adapter
     */
    public class MKBusTickAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Row count follows whatever list filterBuses holds at the moment.
            return filterBuses.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Fills one row from filterBuses, reusing a recycled row and its holder when one is given.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MKBMBus bus = filterBuses.get(position);
            MkHolder mkHolder = null;
            // Inflates and caches the child views only for a new row; recycled rows read the
            // holder from their tag.
            if (convertView == null) {
                mkHolder = new MkHolder();
                convertView = getLayoutInflater().inflate(R.layout.mk_cell_bustick, null);
                mkHolder.time = convertView.findViewById(R.id.time);
                mkHolder.type = convertView.findViewById(R.id.type);
                mkHolder.startStation = convertView.findViewById(R.id.startStation);
                mkHolder.destination = convertView.findViewById(R.id.destination);
                mkHolder.busClass = convertView.findViewById(R.id.busClass);
                mkHolder.price = convertView.findViewById(R.id.price);
                mkHolder.ticks = convertView.findViewById(R.id.ticks);
                mkHolder.mkCellY = convertView.findViewById(R.id.mkCellY);
                convertView.setTag(mkHolder);
            } else {
                mkHolder = (MkHolder) convertView.getTag();
            }
            mkHolder.time.setText(bus.getStarttime());
            mkHolder.startStation.setText(bus.getStartstation());
            mkHolder.destination.setText(bus.getEndstation());
            mkHolder.price.setText(bus.getPrice());
            mkHolder.busClass.setText(bus.getBustype());
            // A blank ticket value gives an empty label; otherwise "已发车" is shown as is and any
            // other value gets the "余票" prefix.
            if (StringUtils.isTrimEmpty(bus.getTicket())) {
                mkHolder.ticks.setText("");
            } else {
                mkHolder.ticks.setText("已发车".equals(bus.getTicket()) ? "已发车" : "余票" + bus.getTicket());
            }

            // Rows marked "已发车" turn every text light grey.
            if ("已发车".equals(bus.getTicket())) {
                int color = Color.parseColor("#E8E8E8");
                mkHolder.time.setTextColor(color);
                mkHolder.type.setTextColor(color);
                mkHolder.startStation.setTextColor(color);
                mkHolder.destination.setTextColor(color);
                mkHolder.busClass.setTextColor(color);
                mkHolder.price.setTextColor(color);
                mkHolder.ticks.setTextColor(color);
                mkHolder.mkCellY.setTextColor(color);
            } else {
                int blackColor = Color.parseColor("#000000");
                int redColor = Color.parseColor("#ED5450");
                mkHolder.time.setTextColor(blackColor);
                mkHolder.type.setTextColor(blackColor);
                mkHolder.startStation.setTextColor(blackColor);
                mkHolder.destination.setTextColor(blackColor);
                mkHolder.busClass.setTextColor(blackColor);
                mkHolder.ticks.setTextColor(blackColor);
                mkHolder.price.setTextColor(redColor);
                mkHolder.mkCellY.setTextColor(redColor);
            }
            return convertView;
        }

        /**
         * Caches the child views of one row so getView need not look them up again.
         */
        private class MkHolder {
            TextView time;//首部时间
            TextView type;//首部时间-特性
            TextView startStation;//开始站点
            TextView destination;//目的地站点
            TextView busClass;//公交车型号
            TextView price;//价格 --- rmb
            TextView ticks;//余票
            TextView mkCellY;//¥
        }

    }

    /**
     * 点击动画
     */
    private void tabAnim(View v) {
        // Loads the scale animation for the tapped tab.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.mk_tab_sacle);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        v.startAnimation(animation);
        v.startAnimation(animation);
    }


    /**
     * Shows a 140 dp popup under the menu button with three entries; only position 0, refresh, is
     * acted on.
     */
    private void showMenuPop() {
        ArrayList<String> menuInfo = new ArrayList<>();
        menuInfo.add("刷新");
        menuInfo.add("保存本地");
        menuInfo.add("分享");
        ArrayList<Integer> drawableRIds = new ArrayList<>();
        drawableRIds.add(R.drawable.mkic_refresh_svg1);
        drawableRIds.add(R.drawable.mkic_download);
        drawableRIds.add(R.drawable.mkic_share_svg);
        new MKPopCommon(this, menuInfo, drawableRIds, UiCommonUtil.dp_ToPx(this, 140), 0, position -> {
            // Every tapped entry is logged before dispatch.
            Log.e("TAG", menuInfo.get(position));
            switch (position) {
                case 0:
                    refreshAction();
                    break;
            }
        }).show(menuMore, 0, 0);

    }

    /**
     * 刷新
     */
    private void refreshAction() {
        // The mask is hidden on a fixed 2000 ms timer, not when a response arrives.
        mask.show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mask.dismiss();
            }
        }, 2000);
    }

    /**
     * 权限请求
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Only the write permission is checked; the request is made only when it is not granted.
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 我们没有写的权限，要求用户的权限
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * 请求公交车次
     */
    private void queryBusLineData() {
        // Sends the endpoints and selected date to the bus service, then rebuilds the bus list,
        // the visible rows and the station options from the result.
        TSHLog.e("车次途径站点");
        MKParams params = new MKParams();
        params.put("appkey", "YOUR_APPKEY");
        params.put("start", start);
        params.put("end", destination);
        // The date goes out as yyyy-MM-dd, with month and day zero-padded.
        params.put("date", new SimpleDateFormat("yyyy-MM-dd").format(selectedCal.getTime()));
        // Shows the loading mask for its fixed two seconds while the request runs.
        refreshAction();
        // MKDataHandle turns the response into an MKBMBus_json and calls back with it.
        MyHttpClient.post(MKRequest.createGetRequest("https://api.jisuapi.com/bus/city2c", params), new MKDataHandle(MKBMBus_json.class, new MKDataListener() {
            @Override
            public void onSuccess(Object object) {
                MKBMBus_json bmBus_json = (MKBMBus_json) object;
                // Replaces the bus list wholesale; the chosen station strings are kept and apply
                // at the next filter.
                buses = bmBus_json.getResult();
                // A copy, so the filters can clear filterBuses without emptying buses.
                filterBuses = (ArrayList<MKBMBus>) buses.clone();
                mkBusTickAdapter.notifyDataSetChanged();
                UiCommonUtil.modifyListView(mkBusTickListView);
                startStations.clear();
                destinationStations.clear();
                for (int i = 0; i < buses.size(); i++) {
                    // Adds each station once, in the order first seen; duplicates are skipped by
                    // contains.
                    if (!startStations.contains(buses.get(i).getStartstation()))
                        startStations.add(buses.get(i).getStartstation());
                    if (!destinationStations.contains(buses.get(i).getEndstation()))
                        destinationStations.add(buses.get(i).getEndstation());
                }
                // Shows the empty tip when the response held no buses.
                noDataAction();
            }

            @Override
            public void onFailure(Object object) {
                // On failure the visible list, buses and the station lists are all cleared, so a
                // later filter cannot bring old rows back.
                buses.clear();
                startStations.clear();
                destinationStations.clear();
                filterBuses.clear();
                mkBusTickAdapter.notifyDataSetChanged();
                noDataAction();
            }
        }));
    }

    /**
     * 无数据提示UI
     */
    private void noDataAction() {
        // Shows the tip only when no rows remain after filtering and hides it otherwise.
        noDataTip.setVisibility(filterBuses.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
