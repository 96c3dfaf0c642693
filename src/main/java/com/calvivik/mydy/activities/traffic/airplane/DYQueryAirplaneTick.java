/*
 * Shows flight results for a route and date taken from the launching intent, and lets the user
 * change the date, filter, sort and refresh them. queryAirplaneTickData fetches the flights,
 * rewrites airport codes to city names, stores the result in airplaneLines and points
 * airplaneLinesFilter at it. The list adapter always renders airplaneLinesFilter. The filter
 * dialog and the two sort menus replace that field and then notify the adapter. A date change from
 * the horizontal strip or the calendar dialog updates selectedCal and queries again. A
 * handler-driven check, paused through isCheck while the activity is stopped, offers an
 * outdated-results dialog once a minute has passed since the shared refresh timestamp was last
 * set.
 */
package com.calvivik.mydy.activities.traffic.airplane;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.traffic.airplane.dialog.MKAirplaneFilterDialog;
import com.calvivik.mydy.activities.traffic.airplane.dialog.MKAirplaneOutdateDialog;
import com.calvivik.mydy.activities.traffic.bus.dialog.MKBusSelectDialog;
import com.calvivik.mydy.activities.traffic.common.MKBusTool;
import com.calvivik.mydy.activities.traffic.common.MKTransactionConstant;
import com.calvivik.mydy.activities.traffic.data_bm.airplane.MKBMAirplaneLine;
import com.calvivik.mydy.activities.traffic.data_bm.airplane.MKBMAirplaneLine_json;
import com.calvivik.mydy.activities.traffic.data_bm.airplane.MKBMCabin;
import com.calvivik.mydy.activities.traffic.share.MKShareDialog;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.tool.log.TSHLog;
import com.calvivik.mydy.uilib.MKLoadingMask;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListView;
import com.calvivik.mydy.uilib.horizontalListview.datePick.MKAirplaneDateAdapter;
import com.calvivik.mydy.uilib.mks.MKPopCommon;
import com.calvivik.mydy.util.DateUtil;
import com.calvivik.mydy.util.UiCommonUtil;
import com.sunyuan.calendarlibrary.dialog.MKTrainCalendarDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Implements OnRefreshListener so that initViews can register the activity itself as the swipe
 * layout's refresh listener.
 */
public class DYQueryAirplaneTick extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private MKHorListView mkBusDatePick;
    private LinearLayout mkBusTickSelectDate;
    private ScrollView mkBusTickScroll;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView mkTickListView;
    private ImageView menuMore;
    // 筛选图标
    private ImageView mkScreenImg;
    // 筛选图标View
    private CardView mkScreenHolder;

    private LinearLayout tab1;
    private TextView tab2, tab3;

    private TextView mkQueryBusTickTitle;
    private LinearLayout noDataTip;
    private ImageView mkTickReturn;
    /**
     * Only month and day are formatted, so matching selectedCal against the date strip compares
     * month and day and ignores the year.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("MM月dd日");

    private String start, destination, startName, destinationName;
    /**
     * The date being queried. onCreate replaces it from the intent, both date pickers replace it,
     * and each request formats it as yyyy-MM-dd.
     */
    private Calendar selectedCal = Calendar.getInstance();
    /**
     * A number of days, used both to build the date strip and as the range given to the calendar
     * dialog, so both pickers cover the same span.
     */
    private final int maxLenDate = 90;

    private MKAirplaneFilterDialog filterDialog;
    private MKAirplaneDateAdapter dateAdapter;
    private MKAirplaneTickAdapter airplaneTickAdapter;
    /**
     * airplaneLines holds the latest server result and is the source for filter options and for
     * filtering; airplaneLinesFilter is what the adapter shows. Several assignments make the two
     * fields refer to the same list object, not a copy, so changing one list in place also changes
     * the other.
     */
    private ArrayList<MKBMAirplaneLine> airplaneLines = new ArrayList<>(), airplaneLinesFilter = new ArrayList<>();

    /**
     * What-codes for mHandler: the first closes the calendar dialog, the second runs the outdated
     * check.
     */
    private final int msg_calendar_dismiss = 60101;
    private final int msg_refresh_check = 60102;

    /**
     * Gates the periodic outdated check. It is set true in onCreate, onRestart and onResume, and
     * false in onStop and onDestroy. A check message that arrives while it is false is dropped.
     * Because checkIsOutDate is what schedules the next message, the chain ends there.
     */
    private boolean isCheck = true;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity; the scroll and mask runnables posted below run there too.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msg_calendar_dismiss:
                    calendarDismiss();
                    break;
                case msg_refresh_check:
                    if (isCheck) {
                        checkIsOutDate();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private MKLoadingMask mask;
    private MKAirplaneOutdateDialog outdateDialog;
    private static final String TAG = "DYQueryAirplaneTick";

    /**
     * Option lists for the filter dialog. They are handed to it by reference when it is
     * constructed and refilled in place by loadFilterDatas after each successful query.
     */
    final List<String> seatBeans = new ArrayList<>();
    final List<String> timeBeans = new ArrayList<>();
    final List<String> airLineBeans = new ArrayList<>();
    final List<String> startStationBeans = new ArrayList<>();
    final List<String> endStationBeans = new ArrayList<>();

    /**
     * Requested together by verifyStoragePermissions under REQUEST_EXTERNAL_STORAGE.
     */
    private static final String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    private MKTrainCalendarDialog calendarDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppWindowManager.fullWindow(this);
        setContentView(R.layout.activity_dyquery_airplane_tick);
        isCheck = true;
        mask = new MKLoadingMask(this);
        // The outdated dialog's refresh callback only restamps the refresh time and shows the mask
        // through refreshPage; it does not call queryAirplaneTickData.
        outdateDialog = new MKAirplaneOutdateDialog(this, new MKAirplaneOutdateDialog.MKCallBack() {
            @Override
            public void refresh() {
                //刷新页面
                refreshPage();
            }
        });
        // Any failure while reading the extras ends the screen with a toast before views are set
        // up, for example a missing data bundle making getString throw. The rest of the activity
        // can therefore assume the route fields were read.
        try {
            Bundle bundle = getIntent().getBundleExtra("data");
            start = bundle.getString("start");
            destination = bundle.getString("destination");
            startName = bundle.getString("startName");
            destinationName = bundle.getString("destinationName");
            selectedCal = (Calendar) bundle.getSerializable("date");
            TSHLog.e("cityCode", start + "/" + destination);
        } catch (Exception e) {
            Toast.makeText(this, "地址有误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // initViews already starts the first query. refreshPage then stamps the shared refresh
        // time before checkIsOutDate runs, so the first check sees a gap near zero, shows no
        // dialog and only schedules the next check.
        initViews();
        initActions();
        refreshPage();
        checkIsOutDate();
    }

    private void initViews() {
        noDataTip = (LinearLayout) findViewById(R.id.noDataTip);
        mkQueryBusTickTitle = (TextView) findViewById(R.id.mkQueryBusTickTitle);
        mkScreenImg = (ImageView) findViewById(R.id.mkScreenImg);
        mkScreenHolder = (CardView) findViewById(R.id.mkScreenHolder);
        mkTickReturn = (ImageView) findViewById(R.id.mkTickReturn);
        mkTickReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mkBusDatePick = (MKHorListView) findViewById(R.id.mkBusDatePick);
        mkBusTickSelectDate = (LinearLayout) findViewById(R.id.mkBusTickSelectDate);
        mkBusTickScroll = (ScrollView) findViewById(R.id.mkBusTickScroll);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mkTickListView = (ListView) findViewById(R.id.mkTickListView);
        menuMore = findViewById(R.id.menuMore);
        tab1 = (LinearLayout) findViewById(R.id.tab1);
        tab2 = (TextView) findViewById(R.id.tab2);
        tab3 = (TextView) findViewById(R.id.tab3);

        mkQueryBusTickTitle.setText(startName + " -- " + destinationName);
        // Pull-to-refresh is enabled only while the scroll view is at its top. A downward swipe
        // inside scrolled content therefore scrolls back up instead of triggering onRefresh.
        mkBusTickScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                swipeRefreshLayout.setEnabled(mkBusTickScroll.getScrollY() <= 0 ? true : false);
            }
        });
        // 设置下拉刷新的按钮的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Builds the strip from DateUtil.getTimeArr for maxLenDate days. The loop finds the first
        // entry whose month and day equal selectedCal, marks it selected and stops. If no entry
        // matches, the adapter keeps its current index and no scroll is posted.
        List<Calendar> timeArr = DateUtil.getTimeArr(maxLenDate);
        dateAdapter = new MKAirplaneDateAdapter(this, timeArr);
        mkBusDatePick.setAdapter(dateAdapter);
        for (int i = 0; i < dateAdapter.timeArr.size(); i++) {
            if (format.format(dateAdapter.timeArr.get(i).getTime()).equals(format.format(selectedCal.getTime()))) {
                dateAdapter.index = i;
                dateAdapter.notifyDataSetChanged();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Offset is (60 dp in px + 1) × (index − 2). For example, if 60 dp is 180
                        // px and the index is 5, it scrolls (180 + 1) × 3 = 543 px. For index 0 or
                        // 1 the offset is negative. The scroll runs 1.5 seconds after setup.
                        int scrool = (UiCommonUtil.dp_ToPx(DYQueryAirplaneTick.this, 60) + (1)) * (dateAdapter.index - 2);
                        mkBusDatePick.scrollTo(scrool);
                    }
                }, 1500);
                break;
            }
        }
        // Tapping a strip date selects it, recentres the strip after 350 ms with the same offset
        // formula and queries that date. The new result replaces airplaneLinesFilter, so any
        // filter or sort applied to the previous date no longer shows.
        mkBusDatePick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dateAdapter.index = position;
                selectedCal = dateAdapter.timeArr.get(position);
                dateAdapter.notifyDataSetChanged();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int scrool = (UiCommonUtil.dp_ToPx(DYQueryAirplaneTick.this, 60) + (1)) * (dateAdapter.index - 2);
                        mkBusDatePick.scrollTo(scrool);
                    }
                }, (long) (350));

                //获取新的数据
                queryAirplaneTickData();
            }
        });
        // The adapter reads airplaneLinesFilter each time it is called and holds no copy, so
        // reassigning that field and calling notifyDataSetChanged is enough to change what is
        // shown.
        airplaneTickAdapter = new MKAirplaneTickAdapter();
        mkTickListView.setAdapter(airplaneTickAdapter);
        // UiCommonUtil.modifyListView runs here on the empty list and again after every
        // notifyDataSetChanged in this class. Any new code that changes airplaneLinesFilter should
        // follow the same pair of calls.
        UiCommonUtil.modifyListView(mkTickListView);
        mkBusTickScroll.scrollTo(0, 0);


        mkTickListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // First query, for the date from the intent. It runs before initActions attaches the tab
        // and menu listeners.
        queryAirplaneTickData();
    }

    private void initActions() {
        // One MKClick instance serves all six views and dispatches on the view id.
        MKClick mkClick = new MKClick();
        mkBusTickSelectDate.setOnClickListener(mkClick);
        tab1.setOnClickListener(mkClick);
        tab2.setOnClickListener(mkClick);
        tab3.setOnClickListener(mkClick);
        menuMore.setOnClickListener(mkClick);
        mkScreenHolder.setOnClickListener(mkClick);
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once and the loading mask shows for 5 seconds instead. No request
        // is made, so the list content does not change.
        swipeRefreshLayout.setRefreshing(false);//取消刷新
        mask.show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mask.dismiss();
            }
        }, 5000);
    }

    private void showFilterSelect() {
        // The dialog is built lazily and cached. queryAirplaneTickData clears the cache after each
        // successful load, so the first open after new results constructs a fresh dialog over the
        // refilled option lists.
        if (filterDialog == null) {
            filterDialog = new MKAirplaneFilterDialog(this, seatBeans, timeBeans, airLineBeans, startStationBeans, endStationBeans, new MKAirplaneFilterDialog.MKCallBack() {
                @Override
                public void onConfirm(List<String> seatBeans2, List<String> timeBeans2, List<String> airplanes, List<String> startStations, List<String> endStations) {
                    // Five stages run in order: cabin, departure time, airline, departure station,
                    // arrival station. Each stage takes the previous stage's output. An empty
                    // selection passes its input through as the same list object, so with nothing
                    // selected the result is airplaneLines itself.
                    ArrayList<MKBMAirplaneLine> filterSeatBean = new ArrayList<>();
                    if (seatBeans2.size() == 0) {
                        filterSeatBean = airplaneLines;
                    } else {
                        // A line is kept if any of its cabins has a selected cabin name; the break
                        // stops it being added once per matching cabin. For example, with 经济舱
                        // selected, a line whose cabins are 头等舱 and 经济舱 is added once.
                        for (int i = 0; i < airplaneLines.size(); i++) {
                            ArrayList<MKBMCabin> pricelist = airplaneLines.get(i).getPricelist();
                            for (int j = 0; j < pricelist.size(); j++) {
                                if (seatBeans2.contains(pricelist.get(j).getCabinname())) {
                                    filterSeatBean.add(airplaneLines.get(i));
                                    break;
                                }
                            }
                        }
                    }

                    ArrayList<MKBMAirplaneLine> filterTimeBeans = new ArrayList<>();
                    if (timeBeans2.size() == 0) {
                        filterTimeBeans = filterSeatBean;
                    } else {
                        for (int i = 0; i < filterSeatBean.size(); i++) {
                            // Compares the first two characters of the departure time with the
                            // selected time entries. substring(0, 2) throws for a departure time
                            // shorter than two characters.
                            if (timeBeans2.contains(filterSeatBean.get(i).getDeparttime().substring(0, 2))) {
                                filterTimeBeans.add(filterSeatBean.get(i));
                            }
                        }
                    }

                    ArrayList<MKBMAirplaneLine> filterAirplaneLines = new ArrayList<>();
                    if (airplanes.size() == 0) {
                        filterAirplaneLines = filterTimeBeans;
                    } else {
                        for (int i = 0; i < filterTimeBeans.size(); i++) {
                            // Matches the airline string exactly as loadFilterDatas collected it.
                            if (airplanes.contains(filterTimeBeans.get(i).getAirline())) {
                                filterAirplaneLines.add(filterTimeBeans.get(i));
                            }
                        }
                    }

                    ArrayList<MKBMAirplaneLine> startFilterAirplaneLines = new ArrayList<>();
                    if (startStations.size() == 0) {
                        startFilterAirplaneLines = filterAirplaneLines;
                    } else {
                        for (int i = 0; i < filterAirplaneLines.size(); i++) {
                            // Both station stages compare against departportcode and
                            // arrivalportcode. onSuccess has already rewritten these to city names
                            // or empty strings, the same values loadFilterDatas put into the
                            // station option lists.
                            if (startStations.contains(filterAirplaneLines.get(i).getDepartportcode())) {
                                startFilterAirplaneLines.add(filterAirplaneLines.get(i));
                            }
                        }

                    }

                    ArrayList<MKBMAirplaneLine> endFilterAirplaneLines = new ArrayList<>();
                    if (endStations.size() == 0) {
                        endFilterAirplaneLines = startFilterAirplaneLines;
                    } else {
                        for (int i = 0; i < startFilterAirplaneLines.size(); i++) {
                            if (endStations.contains(startFilterAirplaneLines.get(i).getArrivalportcode())) {
                                endFilterAirplaneLines.add(startFilterAirplaneLines.get(i));
                            }
                        }

                    }
                    // Filtering always starts from airplaneLines, not from the list currently
                    // shown. Confirming a new selection therefore replaces the previous filter
                    // rather than narrowing it; the empty-result tip is updated afterwards.
                    airplaneLinesFilter = endFilterAirplaneLines;
                    airplaneTickAdapter.notifyDataSetChanged();
                    UiCommonUtil.modifyListView(mkTickListView);
                    noDataAction();
                }
            });
        }
        filterDialog.show();
    }

    private void showTimeSelect() {
        final List<String> infos = new ArrayList<>();
        infos.add("默认");
        infos.add("时间  早 - 晚");
        infos.add("时间  晚 - 早");
        new MKBusSelectDialog(this, infos, new MKBusSelectDialog.MKCallBack() {
            @Override
            public void onSelectItem(int position) {
                // Position 0 (默认) queries the server again to get the unsorted order back, which
                // also resets any filter. Positions 1 and 2 go to MKBusTool as the sort type. The
                // tab then shows the chosen label, or 时间 for the default.
                if (position == 0) queryAirplaneTickData();
                else startTimeSort(position);
                tab2.setText(position == 0 ? "时间" : infos.get(position));
            }
        }).show();
    }

    private void showPriceSelect() {
        final List<String> infos = new ArrayList<>();
        infos.add("默认");
        infos.add("价格  低 - 高");
        infos.add("价格  高 - 低");
        new MKBusSelectDialog(this, infos, new MKBusSelectDialog.MKCallBack() {
            @Override
            public void onSelectItem(int position) {
                // Same scheme for price: position 0 reloads, 1 or 2 goes to
                // MKBusTool.sortAirplaneLine_price, and the tab text follows the choice.
                if (position == 0) queryAirplaneTickData();
                else priceSort(position);
                tab3.setText(position == 0 ? "价格" : infos.get(position));
            }
        }).show();
    }

    private void startTimeSort(int type) {
        // Sorts only the lines currently shown, so an active filter is kept; the returned list
        // becomes the shown list.
        airplaneLinesFilter = MKBusTool.sortAirplaneLine(airplaneLinesFilter, type);
        airplaneTickAdapter.notifyDataSetChanged();
        UiCommonUtil.modifyListView(mkTickListView);
    }

    private void priceSort(int type) {
        airplaneLinesFilter = MKBusTool.sortAirplaneLine_price(airplaneLinesFilter, type);
        airplaneTickAdapter.notifyDataSetChanged();
        UiCommonUtil.modifyListView(mkTickListView);
    }

    private void showChooseDate() {
        // A new calendar dialog is built on every open. It starts at selectedCal and is limited to
        // maxLenDate days, like the strip.
        calendarDialog = new MKTrainCalendarDialog(this, selectedCal, maxLenDate, new MKTrainCalendarDialog.MKCallBack() {
            @Override
            public void selectDate(Calendar calendar) {
                selectedCal = calendar;
                // Same month-and-day lookup as in initViews, with the recentring scroll posted
                // after 400 ms. If the picked date is not in the strip, the strip selection stays
                // unchanged but the query still uses the picked date.
                for (int i = 0; i < dateAdapter.timeArr.size(); i++) {
                    if (format.format(dateAdapter.timeArr.get(i).getTime()).equals(format.format(selectedCal.getTime()))) {
                        dateAdapter.index = i;
                        dateAdapter.notifyDataSetChanged();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int scrool = (UiCommonUtil.dp_ToPx(DYQueryAirplaneTick.this, 60) + (1)) * (dateAdapter.index - 2);
                                mkBusDatePick.scrollTo(scrool);
                            }
                        }, 400);

                        break;
                    }
                }
                // The dismissal goes through a handler message instead of a direct call inside the
                // dialog's own callback; the query for the new date follows.
                mHandler.sendEmptyMessage(msg_calendar_dismiss);
                queryAirplaneTickData();
            }
        });
        calendarDialog.show();
    }

    private void calendarDismiss() {
        // Guarded because the field is only assigned in showChooseDate.
        if (calendarDialog != null)
            calendarDialog.dismiss();
    }

    private void tabAnim(View view) {
        // Loads mk_tab_sacle and plays it on the given view with an accelerate-decelerate
        // interpolator.
        Animation anim = AnimationUtils.loadAnimation(DYQueryAirplaneTick.this, R.anim.mk_tab_sacle);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(anim);
        view.startAnimation(anim);
    }

    private void refreshPage() {
        // Stamps the refresh time that checkIsOutDate measures against, then shows the mask for 3
        // seconds. The stamp is a static field of MKTransactionConstant, so other code that reads
        // or sets it shares the same value.
        MKTransactionConstant.AIRPLANE_TICK_REFRESH_TIME = Calendar.getInstance().getTimeInMillis();
        mask.show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mask.dismiss();
            }
        }, 3000);
    }

    private void checkIsOutDate() {
        // Schedules the next check first, 1,000,000 ms (about 16.7 minutes) ahead, so the chain
        // continues whether or not the dialog appears. The chain stops only when a message finds
        // isCheck false.
        mHandler.sendEmptyMessageDelayed(msg_refresh_check, 1000000);
        long distance = Calendar.getInstance().getTimeInMillis() - MKTransactionConstant.AIRPLANE_TICK_REFRESH_TIME;
        TSHLog.e(TAG, distance + "/" + Calendar.getInstance().getTimeInMillis() + "/" + MKTransactionConstant.AIRPLANE_TICK_REFRESH_TIME);
        // Shows the outdated dialog when at least 60,000 ms have passed since the last stamp and
        // the dialog is not already open. For example, a stamp 90,000 ms old gives 90000 ≥ 60000,
        // so the dialog appears unless it is already visible.
        if (distance >= 60 * 1000 && outdateDialog.isShowing() == false) {
            outdateDialog.show();
        }
    }

    private void showMenuPop() {
        final ArrayList<String> titles = new ArrayList<>();
        titles.add("刷新");
        titles.add("保存本地");
        titles.add("分享");
        ArrayList<Integer> icons = new ArrayList<>();
        icons.add(R.drawable.mkic_refresh_svg1);
        icons.add(R.drawable.mkic_download);
        icons.add(R.drawable.mkic_share_svg);

        // The popup is 140 dp wide and anchored at menuMore. The callback index follows the order
        // of titles and icons, so the two lists must stay parallel.
        MKPopCommon pop = new MKPopCommon(this, titles, icons, UiCommonUtil.dp_ToPx(DYQueryAirplaneTick.this, 140), 0, new MKPopCommon.CallBack() {
            @Override
            public void select(int p) {
                Log.e("TAG", titles.get(p));
                switch (p) {
                    case 0:
                        // 刷新 only shows the loading mask for 3 seconds; it does not query again.
                        refreshAction();
                        break;
                    case 1:
                        break;
                    case 2:
                        // The chosen share type is only logged.
                        new MKShareDialog(DYQueryAirplaneTick.this, new MKShareDialog.MKCallBack() {
                            @Override
                            public void shareType(int shareType) {
                                TSHLog.e("TAG", shareType + "");
                            }
                        }).show();
                        break;
                }

            }
        });
        pop.show(menuMore, 0, 0);
    }

    public static void verifyStoragePermissions(Activity activity) {
        // Checks only the write permission. If it is not granted, it requests both storage
        // permissions with REQUEST_EXTERNAL_STORAGE as the request code, and the answer arrives
        // through the activity's onRequestPermissionsResult.
        int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    private class MKClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Dispatches on the view id to the date picker, filter dialog, sort menus or overflow
            // popup.
            switch (view.getId()) {
                case R.id.mkBusTickSelectDate:
                    showChooseDate();
                    break;
                case R.id.tab1:
                    showFilterSelect();
                    break;
                case R.id.tab2:
                    showTimeSelect();
                    break;

                case R.id.tab3:
                    showPriceSelect();
                    break;
                case R.id.menuMore:
                    showMenuPop();
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Renders airplaneLinesFilter by position. getItem returns null, so code that needs a row's
     * flight must index airplaneLinesFilter directly.
     */
    public class MKAirplaneTickAdapter extends BaseAdapter {

        public MKAirplaneTickAdapter() {
        }

        @Override
        public int getCount() {
            return airplaneLinesFilter.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //设置文本
            MKBMAirplaneLine airplaneLine = airplaneLinesFilter.get(position);
            MkHolder mkHolder;
            // New rows cache their child views in an MkHolder tag, so recycled rows skip
            // findViewById. Every field is set again below because a recycled row still shows its
            // previous flight.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.mk_cell_airplane_tick, null);
                mkHolder = new MkHolder();
                mkHolder.startTime = (TextView) convertView.findViewById(R.id.startTime);
                mkHolder.startStation = (TextView) convertView.findViewById(R.id.startStation);
                mkHolder.endTime = (TextView) convertView.findViewById(R.id.endTime);
                mkHolder.endStation = (TextView) convertView.findViewById(R.id.endStation);
                mkHolder.timeCost = (TextView) convertView.findViewById(R.id.timeCost);
                mkHolder.airLineType = (ImageView) convertView.findViewById(R.id.airLineType);
                mkHolder.airplane = (TextView) convertView.findViewById(R.id.airplane);

                mkHolder.price = (TextView) convertView.findViewById(R.id.price);
                mkHolder.ticks = (TextView) convertView.findViewById(R.id.ticks);
                mkHolder.discount = (TextView) convertView.findViewById(R.id.discount);
                convertView.setTag(mkHolder);
            } else {
                mkHolder = (MkHolder) convertView.getTag();
            }

            mkHolder.startTime.setText(airplaneLine.getDeparttime());
            String departportcode = "";
            // An empty port value means onSuccess found no city name for the code, so the route's
            // start name from the intent is shown instead; the arrival side does the same with
            // destinationName.
            if (airplaneLine.getDepartportcode().equals("")) {
                departportcode = startName;
            } else {
                departportcode = airplaneLine.getDepartportcode();
            }

            mkHolder.startStation.setText(departportcode + " " + airplaneLine.getDepartterminal());
            mkHolder.endTime.setText(airplaneLine.getArrivaltime());
            String arrivalportcode = "";
            if (airplaneLine.getArrivalportcode().equals(""))
                arrivalportcode = destinationName;
            else
                arrivalportcode = airplaneLine.getArrivalportcode();
            mkHolder.endStation.setText(arrivalportcode + " " + airplaneLine.getArrivalterminal());
            mkHolder.timeCost.setText(airplaneLine.getCosttime());
            // Airline and flight number are joined with no separator.
            mkHolder.airplane.setText(airplaneLine.getAirline() + airplaneLine.getRealflightno());


            // 从后往前取第一个有效的舱位价格，没有则用最低价
            try {
                String price_temp = "";
                String discount_temp = "";
                ArrayList<MKBMCabin> pricelist = airplaneLine.getPricelist();
                // Scans cabins from last to first and takes the first one with a usable price,
                // skipping null, empty and -. For example, prices 800, - and empty pick 800 at
                // index 0 after skipping indexes 2 and 1. The discount text is the cabin's
                // discount followed by its name.
                for (int i = pricelist.size() - 1; i >= 0; i--) {
                    MKBMCabin cabin = pricelist.get(i);
                    if (cabin.getPrice() == null || cabin.getPrice().equals("") || cabin.getPrice().equals("-"))
                        continue;
                    else {
                        price_temp = cabin.getPrice();
                        discount_temp = cabin.getDiscount() + cabin.getCabinname();
                        break;
                    }
                }
                // With no usable cabin, the line's minimum price is shown and the discount stays
                // empty. The shown price is also written back onto the line through setIsasr.
                if (price_temp.equals(""))
                    price_temp = airplaneLine.getMinprice();
                mkHolder.price.setText(price_temp);
                airplaneLine.setIsasr(price_temp);
                mkHolder.discount.setText(discount_temp);
            } catch (Exception e) {
                // Any exception while reading prices, such as a null price list, shows - for both
                // price and discount.
                mkHolder.price.setText("-");
                mkHolder.discount.setText("-");
            }

            //隐藏
            mkHolder.ticks.setVisibility(View.GONE);

            // The tickets view is hidden on every bind, so it never shows for any row.
            return convertView;
        }

        private class MkHolder {
            TextView startTime, startStation;
            TextView endTime, endStation;
            TextView timeCost;
            ImageView airLineType;
            TextView airplane;
            TextView discount, price, ticks;

        }
    }

    private void refreshAction() {
        // Shows the mask for a fixed 3 seconds; hiding it is not tied to the request finishing.
        mask.show();
        mHandler.postDelayed(() -> mask.dismiss(), 3000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-enables the check and sends an immediate check message. Each check that runs
        // schedules its own follow-up.
        isCheck = true;
        mHandler.sendEmptyMessage(msg_refresh_check);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same as onRestart: re-enables the check and runs one at once.
        isCheck = true;
        mHandler.sendEmptyMessage(msg_refresh_check);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the check chain at its next message; messages already queued stay in the handler.
        isCheck = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isCheck = false;
    }

    private void queryAirplaneTickData() {
        TSHLog.e("航班查询");
        MKParams jsQueryParams = new MKParams();
        // 请求参数的封装
        jsQueryParams.put("appkey", "YOUR_APPKEY");
        // Request parameters: the start and destination codes from the intent, an empty flight
        // number, and selectedCal formatted as yyyy-MM-dd.
        jsQueryParams.put("city", start);
        jsQueryParams.put("endcity", destination);
        String dateString = new SimpleDateFormat("yyyy-MM-dd").format(selectedCal.getTime());
        jsQueryParams.put("flightno", "");
        jsQueryParams.put("date", dateString);
        refreshAction();
        // MKRequest builds the GET request and MyHttpClient sends it. MKDataHandle parses the
        // response into MKBMAirplaneLine_json before onSuccess is called.
        MyHttpClient.post(MKRequest.createGetRequest("https://api.jisuapi.com/flight/query", jsQueryParams), new MKDataHandle(MKBMAirplaneLine_json.class, new MKDataListener() {
            @Override
            public void onSuccess(Object bean) {
                MKBMAirplaneLine_json airplaneLine_json = (MKBMAirplaneLine_json) bean;
                // The new result replaces airplaneLines entirely.
                airplaneLines = airplaneLine_json.getResult().getList();
                //将cityCode转化为cityName cityCodeNameMap
                Map<String, String> cityCodeNameMap = AppSession.getInstance().getCityCodeNameMap();
                // Rewrites each line's departure and arrival code to the city name from the
                // session map, or to an empty string when the code is unknown. The adapter's
                // fallback names and the station filters rely on this rewritten value.
                for (int i = 0; i < airplaneLines.size(); i++) {
                    airplaneLines.get(i).setDepartportcode(cityCodeNameMap.get(airplaneLines.get(i).getDepartportcode()) == null ? "" : cityCodeNameMap.get(airplaneLines.get(i).getDepartportcode()));
                    airplaneLines.get(i).setArrivalportcode(cityCodeNameMap.get(airplaneLines.get(i).getArrivalportcode()) == null ? "" : cityCodeNameMap.get(airplaneLines.get(i).getArrivalportcode()));
                }

                //过滤Airplaine数据
                airplaneLinesFilter = airplaneLines;
                // airplaneLinesFilter now refers to the same list as airplaneLines, which clears
                // any previous filter or sort from the display.
                airplaneTickAdapter.notifyDataSetChanged();
                UiCommonUtil.modifyListView(mkTickListView);
                //加载弹出的列表
                loadFilterDatas();
                //删除原本弹出的窗口
                filterDialog = null;
                // Option lists are rebuilt and the cached dialog dropped before the empty-result
                // tip is updated.
                noDataAction();
            }

            @Override
            public void onFailure(Object reasonObj) {
                // On failure the shown list is cleared in place. If it is the same object as
                // airplaneLines, the raw result is emptied too, while the filter options keep
                // their last values until the next success.
                airplaneLinesFilter.clear();
                airplaneTickAdapter.notifyDataSetChanged();
                UiCommonUtil.modifyListView(mkTickListView);
                noDataAction();
            }
        }));
    }

    /**
     * 筛选数据
     */
    private void loadFilterDatas() {

        // 先获取所欲的座位等级
        seatBeans.clear();
        // Fixed cabin and time options; every option list begins with 不限.
        seatBeans.add("不限");
        seatBeans.add("经济舱");
        seatBeans.add("商务舱");
        seatBeans.add("头等舱");

        //添加时间的信息
        timeBeans.clear();
        timeBeans.add("不限");
        timeBeans.add("00:00-06:00");
        timeBeans.add("06:00-12:00");
        timeBeans.add("12:00-18:00");
        timeBeans.add("18:00-24:00");


        airLineBeans.clear();
        startStationBeans.clear();
        endStationBeans.clear();
        airLineBeans.add("不限");
        startStationBeans.add("不限");
        endStationBeans.add("不限");

        // Airlines and stations are collected from airplaneLines in first-seen order without
        // duplicates; for example, airlines A, B, A give 不限, A, B. Station entries hold the
        // rewritten names, so an unmapped code adds an empty-string entry.
        for (int i = 0; i < airplaneLines.size(); i++) {
            String airline = airplaneLines.get(i).getAirline();
            if (airLineBeans.contains(airline) == false) {
                airLineBeans.add(airplaneLines.get(i).getAirline());
            }

            String startStation = airplaneLines.get(i).getDepartportcode();
            if (startStationBeans.contains(startStation) == false) {
                startStationBeans.add(airplaneLines.get(i).getDepartportcode());
            }

            String endStation = airplaneLines.get(i).getArrivalportcode();
            if (endStationBeans.contains(endStation) == false) {
                endStationBeans.add(airplaneLines.get(i).getArrivalportcode());
            }

        }


    }

    /**
     * 无数据时的提示
     */
    private void noDataAction() {
        // Shows the no-data tip whenever the displayed list is empty, whether after a query, a
        // failure or a filter that leaves nothing.
        noDataTip.setVisibility(airplaneLinesFilter.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
