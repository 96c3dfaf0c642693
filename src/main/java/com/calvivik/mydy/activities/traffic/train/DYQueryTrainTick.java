/*
 * Shows the trains between two stations for one chosen day, each row listing its fares and seat
 * counts and able to expand into its list of stops. onCreate reads the stations, the date and the
 * G/D-only flag from the launching intent, wires the views, and calls queryTrainTicketData. That
 * query refills trainDataResult and rebuilds infoFlags so MKTickAdapter can redraw. The date
 * buttons, the calendar dialog, the sort tabs and the menu either change selectedCal and query
 * again or reorder the list. Expanding a row fetches its stops through queryTrainLineData and
 * caches them in trainWayMap by train number. mhandler runs the delayed UI steps, such as hiding
 * the count tip and resetting the price tab.
 */
package com.calvivik.mydy.activities.traffic.train;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.traffic.common.MKBusTool;
import com.calvivik.mydy.activities.traffic.data_bm.train.MKBMTrainNum;
import com.calvivik.mydy.activities.traffic.data_bm.train.MKBMTrainNum_json;
import com.calvivik.mydy.activities.traffic.data_bm.train.MKBMTrainWay;
import com.calvivik.mydy.activities.traffic.data_bm.train.MKBMTrainWay_json;
import com.calvivik.mydy.activities.traffic.share.MKShareDialog;
import com.calvivik.mydy.activities.traffic.train.dialog.MKTrainFilterDialog;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.tool.log.TSHLog;
import com.calvivik.mydy.uilib.MKLoadingMask;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.uilib.mks.MKPopCommon;
import com.calvivik.mydy.util.UiCommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunyuan.calendarlibrary.dialog.MKTrainCalendarDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车次列表
 */

public class DYQueryTrainTick extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private CardView mkScreenHolder;
    private LinearLayout chooseDate,exchange;
    private MKLoadingMask mask;
    private MKLoading loadingInfo;
    private LinearLayout trainTab1, trainTab2, trainTab3,noDataTip;
    private TextView trainTab1_tv, trainTab2_tv, trainTab3_tv,preDay,nextDay,dateTv;
    private ImageView trainTab1_img, trainTab2_img, trainTab3_img, mkTickReturn, menuMore,mkScreenImg;
    private SmartRefreshLayout refreshLayout;
    private ListView tickListView;
    private TextView trainNumTip;
    /**
     * Station names from the intent. They are sent as the start and end query parameters and shown
     * in the header, and they become empty strings when no data bundle was passed.
     */
    private String start, destination;
    private String type;
    /**
     * Rows MKTickAdapter shows, in display order. Tabs 1 and 2 replace it with a sorted list, and
     * each ticket query clears and refills it.
     */
    private ArrayList<MKBMTrainNum> trainDataResult = new ArrayList<>();
    private final ArrayList<MKBMTrainNum> filterTrainDataResult = new ArrayList<>();
    /**
     * Stop lists keyed by train number, filled by queryTrainLineData. A later response for the
     * same train replaces the earlier list.
     */
    private final Map<String,ArrayList<MKBMTrainWay>> trainWayMap=new HashMap<>();
    private final MKTickAdapter tickAdapter = new MKTickAdapter();
    /**
     * One expanded flag per row of trainDataResult, matched by position. It is rebuilt all false
     * after each successful query and is not reordered when the tabs sort the rows, so expansion
     * follows the position rather than the train.
     */
    private final ArrayList<Boolean> infoFlags = new ArrayList<>();
    /**
     * Position of the last row whose expand arrow was clicked, or -1 before any click. Only that
     * row animates its stop list; other rows snap open or shut.
     */
    private int item = -1;
    /**
     * Day being queried. The calendar dialog replaces it, while the previous and next buttons
     * shift it in place by one day.
     */
    private Calendar selectedCal = Calendar.getInstance();
    /**
     * When it is "1", the ticket result keeps only train numbers containing G or D. It stays empty
     * when the intent supplies no value.
     */
    private String isG="";
    /**
     * Month-day text used both for the date label and for the same-day checks that enable the
     * previous and next buttons, so those checks do not compare years.
     */
    private final SimpleDateFormat format_MMdd= new SimpleDateFormat("MM月dd日");
    private TextView startStation;
    private TextView destinationStation;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Requested together by verifyStoragePermissions, with REQUEST_EXTERNAL_STORAGE as the request
     * code.
     */
    private static final String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Whether pull-to-refresh may start. The list scroll listener sets it to true only while the
     * first row sits flush at the top.
     */
    private boolean swipeRefreshEnable = false;
    /**
     * Message codes for mhandler; handleMessage matches msg.what against each one to pick a single
     * UI step.
     */
    private final int MSG_refresh_tab3=60001;
    private final int MSG_num_tip=60002;
    private final int MSG_loading_info=6003;
    private final int MSG_datePick =6004;
    /**
     * Created as a field initializer while the activity is built on the main thread, so its
     * messages and posted runnables run there. It carries the delayed tab reset, the count-tip
     * hide and the calendar dismissal.
     */
    private final Handler mhandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_refresh_tab3:
                    actvionTab3_normal();
                    break;
                case MSG_num_tip:
                    hideNumTip();
                    break;
                case MSG_loading_info:
                    showLoadingInfo();
                    break;
                case MSG_datePick:
                    calendarDismiss();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppWindowManager.fullScreen(this);
        setContentView(R.layout.mk_query_train_page);
        // The mask is shown by refreshAction and onRefresh; loadingInfo is built with the iOS
        // loading type and its own label.
        mask = new MKLoadingMask(this);
        loadingInfo=new MKLoading(this, MKLoading.LoadingType.IOS,"加载数据...");
        // A missing "data" extra leaves bundle null and throws here. The catch turns that into
        // today with empty stations, and isG keeps its empty default, so no G/D filtering applies.
        try {
            Bundle bundle = getIntent().getBundleExtra("data");
            start=bundle.getString("start");
            destination=bundle.getString("destination");
            selectedCal =(Calendar)bundle.getSerializable("date");
            isG=bundle.getString("isG");
        }catch (Exception e){
            //未传入参数时使用今天和空的出发地、目的地
            selectedCal=Calendar.getInstance();
            start="";
            destination="";
        }

        noDataTip=(LinearLayout)findViewById(R.id.noDataTip);
        startStation=(TextView)findViewById(R.id.startStation);
        destinationStation=(TextView)findViewById(R.id.destinationStation);
        mkScreenImg=(ImageView)findViewById(R.id.mkScreenImg);
        mkScreenHolder=(CardView)findViewById(R.id.mkScreenHolder);
        chooseDate=(LinearLayout)findViewById(R.id.chooseDate);
        exchange=(LinearLayout)findViewById(R.id.exchange);
        mkTickReturn = findViewById(R.id.mkTickReturn);
        menuMore = findViewById(R.id.menuMore);
        trainTab1 = findViewById(R.id.trainTab1);
        trainTab1_img = findViewById(R.id.trainTab1_img);
        trainTab1_tv = findViewById(R.id.trainTab1_tv);
        trainTab2 = findViewById(R.id.trainTab2);
        trainTab2_img = findViewById(R.id.trainTab2_img);
        trainTab2_tv = findViewById(R.id.trainTab2_tv);
        trainTab3 = findViewById(R.id.trainTab3);
        trainTab3_img = findViewById(R.id.trainTab3_img);
        trainTab3_tv = findViewById(R.id.trainTab3_tv);
        trainNumTip = findViewById(R.id.trainNumTip);
        tickListView = findViewById(R.id.trainListView);
        dateTv = findViewById(R.id.dateTv);
        preDay=findViewById(R.id.preDay);
        nextDay=findViewById(R.id.nextDay);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        startStation.setText(start);
        destinationStation.setText(destination);
        // Enables the swipe layout only at the very top, so the pull gesture does not compete with
        // scrolling the list.
        tickListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // With no child views the previous value is kept, so an empty list leaves
                // pull-to-refresh in whatever state it had.
                if (tickListView != null && tickListView.getChildCount() > 0) {
                    //当ListView不在最顶部也就是滚动的时候设置false
                    boolean firstItemVisible = tickListView.getFirstVisiblePosition() == 0;
                    //判断列表的top值
                    boolean topOfFirstItemVisible = tickListView.getChildAt(0).getTop() == 0;
                    //联合判定，是否在最顶端
                    swipeRefreshEnable = firstItemVisible && topOfFirstItemVisible;
                }
                // Applied on every scroll callback, including when the list has no children.
                swipeRefreshLayout.setEnabled(swipeRefreshEnable);

            }
        });
        // One listener serves every clickable view and dispatches on the view id inside MKClick.
        MKClick click=new MKClick();
        trainTab1.setOnClickListener(click);
        trainTab2.setOnClickListener(click);
        trainTab3.setOnClickListener(click);
        mkTickReturn.setOnClickListener(click);
        menuMore.setOnClickListener(click);
        exchange.setOnClickListener(click);
        chooseDate.setOnClickListener(click);
        preDay.setOnClickListener(click);
        nextDay.setOnClickListener(click);
        mkScreenHolder.setOnClickListener(click);
        tickListView.setAdapter(tickAdapter);
        // The label reads as the "MM月dd日" text, two spaces, then the weekday from getDayOfWeek.
        dateTv.setText(format_MMdd.format(selectedCal.getTime())+"  "+getDayOfWeek(selectedCal));
        // Greys the previous button when the start date is today, before the first ticket request
        // goes out.
        checkPreIsEnable();
        queryTrainTicketData();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Stops the swipe spinner at once and reuses the mask-and-count flow without querying
        // again. The count shown is trainDataResult's size at the moment the 3000 ms delay ends.
        swipeRefreshLayout.setRefreshing(false);
        mask.show();
        mhandler.postDelayed(() -> {
            mask.dismiss();
            showNumTip(trainDataResult.size());
        }, 3000);

    }

    /**
     * 铁路tab按钮点击时放大缩小动画
     * @param view
     */
    private void trainTabAnim(View view){
        // Plays the scale animation from resources on the tapped tab; it does not touch the data.
        Animation anim=AnimationUtils.loadAnimation(this,R.anim.mk_tab_sacle);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(anim);
    }

    /**
     * 选中前24小时
     */
    private void actvionTab1(){
        trainTab1_img.setImageDrawable(getDrawable(R.drawable.mkic_traintab_24h));
        trainTab1_tv.setTextColor(getResources().getColor(R.color.train_toolbar));
        trainTab2_img.setImageDrawable(getDrawable(R.drawable.mkic_traintab_timeoff));
        trainTab2_tv.setTextColor(getResources().getColor(R.color.train_tick_tab_off));
        // The adapter reads trainDataResult directly, so reassigning the field to the sorted list
        // and notifying is enough for the new order to show.
        trainDataResult=MKBusTool.sortByStartTime(trainDataResult);
        tickAdapter.notifyDataSetChanged();
    }

    /**
     * 选中历时
     */
    private void actvionTab2(){
        trainTab2_img.setImageDrawable(getDrawable(R.drawable.mkic_traintab_time));
        trainTab2_tv.setTextColor(getResources().getColor(R.color.train_toolbar));
        trainTab1_img.setImageDrawable(getDrawable(R.drawable.mkic_traintab_24hoff));
        trainTab1_tv.setTextColor(getResources().getColor(R.color.train_tick_tab_off));
        // Same pattern as the departure tab, but ordered by MKBusTool.sortByTimeCost and with the
        // highlight on the duration tab.
        trainDataResult=MKBusTool.sortByTimeCost(trainDataResult);
        tickAdapter.notifyDataSetChanged();
    }

    /**
     * 选中价格
     */
    private void actvionTab3(){
        // The price tab only flashes. It is highlighted here, and MSG_refresh_tab3 restores its
        // off look 400 ms later; the rows are not re-sorted.
        trainTab3_img.setImageDrawable(getDrawable(R.drawable.mkic_traintab_price));
        trainTab3_tv.setTextColor(getResources().getColor(R.color.train_toolbar));
        mhandler.sendEmptyMessageDelayed(MSG_refresh_tab3,400);
    }

    /**
     * 恢复价格tab状态
     */
    private void actvionTab3_normal(){
        trainTab3_img.setImageDrawable(getDrawable(R.drawable.mkic_traintab_priceoff));
        trainTab3_tv.setTextColor(getResources().getColor(R.color.train_tick_tab_off));
    }

    /**
     * 显示有多少车次
     */
    private void showNumTip(int length){
        // Example: 12 rows show "共查询到12趟列车".
        trainNumTip.setText("共查询到"+length+"趟列车");
        trainNumTip.setVisibility(View.VISIBLE);
        Animation anim=AnimationUtils.loadAnimation(this,R.anim.mk_train_num_tip_in);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        trainNumTip.startAnimation(anim);
        // Schedules hideNumTip after 3000 ms. A second call before then queues a second hide
        // message.
        mhandler.sendEmptyMessageDelayed(MSG_num_tip,3000);

    }

    /**
     * 隐藏显示有多少车次的提示
     */
    private void hideNumTip(){
        Animation anim=AnimationUtils.loadAnimation(this,R.anim.mk_train_num_tip_off);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        // The tip is set to GONE only when the exit animation ends, so it stays visible while it
        // slides out.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                trainNumTip.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        trainNumTip.startAnimation(anim);
    }

    /**
     * Kept so that calendarDismiss can close the dialog opened by showShooseDate.
     */
    private MKTrainCalendarDialog calendarDialog;
    /**
     * 选择日期
     */
    private void showShooseDate(){
        // The dialog opens at selectedCal and is passed 29, the same day span checkNextIsEnable
        // uses for the last selectable day.
        calendarDialog=new MKTrainCalendarDialog(this, selectedCal, 29, new MKTrainCalendarDialog.MKCallBack() {
            @Override
            public void selectDate(Calendar calendar) {
                // On a pick, the label, both day buttons and the ticket list are refreshed. The
                // dismissal goes through mhandler's queue, so it runs after this callback has
                // returned.
                selectedCal =calendar;
                dateTv.setText(format_MMdd.format(selectedCal.getTime())+"  "+getDayOfWeek(selectedCal));
                mhandler.sendEmptyMessage(MSG_datePick);
                checkPreIsEnable();
                checkNextIsEnable();
                queryTrainTicketData();
            }
        });
        calendarDialog.show();
    }

    /**
     * 根据传入的cal获取对应的星期几
     * @param cal
     * @return
     */
    private String getDayOfWeek(Calendar cal){
        String str[]={"周日","周一","周二","周三","周四","周五","周六"};
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives
        // the array index. Sunday gives str[0] "周日", and Wednesday (4) gives str[3] "周三".
        return str[cal.get(Calendar.DAY_OF_WEEK)-1];
    }

    private void calendarDismiss(){
        // Null until the calendar has been opened once.
        if (calendarDialog!=null){
            calendarDialog.dismiss();
        }
    }
    /**
     * 弹出点击三个点的菜单
     */
    private void showMenuPop(){
        // titles and iconIds are parallel lists. The index passed to select picks the same
        // position in both: 0 refresh, 1 filter, 2 save, 3 share.
        ArrayList<String> titles=new ArrayList<>();
        titles.add("刷新");
        titles.add("筛选");
        titles.add("保存本地");
        titles.add("分享");
        ArrayList<Integer> iconIds=new ArrayList<>();
        iconIds.add(R.drawable.mkic_refresh_svg1);
        iconIds.add(R.drawable.mkic_filter);
        iconIds.add(R.drawable.mkic_download);
        iconIds.add(R.drawable.mkic_share_svg);
        // The popup width is 140 dp converted to pixels, and it is anchored to the menu icon
        // below.
        MKPopCommon popCommon=new MKPopCommon(this, titles, iconIds, UiCommonUtil.dp_ToPx(this,140), 0, new MKPopCommon.CallBack() {



            @Override
            public void select(int index) {
                Log.e("TAG",titles.get(index));
                switch (index){
                    case 0:
                        //刷新
                        refreshAction();
                        break;
                    case 1:
                        //筛选
                        showFilter();
                        break;
                    case 2:
                        //保存本地
                        takePhoto();
                        break;
                    case 3:
                        // The share dialog's callback only logs the chosen share type index.
                        MKShareDialog shareDialog=new MKShareDialog(DYQueryTrainTick.this, new MKShareDialog.MKCallBack() {
                            @Override
                            public void shareType(int index) {
                                TSHLog.e("TAG",""+index);
                            }
                        });
                        shareDialog.show();
                        break;
                }
            }
        });
        popCommon.show(menuMore,0,0);
    }

    /**
     * Reached from the menu's save item.
     */
    private void takePhoto(){

    }


    /**
     * Prompts only when write access is not yet granted, and then asks for read and write access
     * in one request.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * 显示遮罩，3秒后隐藏并提示车次数量
     */
    private void refreshAction() {
        // Shows the loading mask for 3000 ms and then the count tip. The timer runs on its own,
        // apart from any network request, so the count is whatever trainDataResult holds when it
        // fires.
        mask.show();
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mask.dismiss();
                showNumTip(trainDataResult.size());
            }
        },3000);
    }

    /**
     * 弹出筛选器，列装时间，出发站，到达站，车型选择
     */
    private void showFilter(){
        // Each flag list is parallel to its label list, and the two are passed to the dialog
        // together. There are six time flags with the first set, one start station, two
        // destination stations, and fifteen seat types, all unselected.
        final ArrayList<Boolean> timeFlags=new ArrayList<>();
        timeFlags.add(true);
        timeFlags.add(false);
        timeFlags.add(false);
        timeFlags.add(false);
        timeFlags.add(false);
        timeFlags.add(false);
        final ArrayList<Boolean> startStationFlags=new ArrayList<>();
        startStationFlags.add(false);
        final ArrayList<String> startStations=new ArrayList<>();
        startStations.add("丹阳");final ArrayList<Boolean> destStationFlags=new ArrayList<>();
        destStationFlags.add(false);
        destStationFlags.add(false);
        final ArrayList<String> destStations=new ArrayList<>();
        destStations.add("南京");
        destStations.add("南京南");
        final  ArrayList<Boolean> seatFlags=new ArrayList<>();
        seatFlags.add(false);
        seatFlags.add(false);
        seatFlags.add(false);
        seatFlags.add(false);
        seatFlags.add(false);
        seatFlags.add(false);
        seatFlags.add(false);
        seatFlags.add(false);
        seatFlags.add(false);
        seatFlags.add(false);
        seatFlags.add(false);
        seatFlags.add(false);
        seatFlags.add(false);
        seatFlags.add(false);
        seatFlags.add(false);
        ArrayList<String> seatTypes=new ArrayList<>();
        seatTypes.add("商务");
        seatTypes.add("特等");
        seatTypes.add("一等");
        seatTypes.add("二等");
        seatTypes.add("高软");
        seatTypes.add("软卧");
        seatTypes.add("硬卧");
        seatTypes.add("软座");
        seatTypes.add("硬座");
        seatTypes.add("动卧");
        seatTypes.add("一等卧");
        seatTypes.add("二等卧");
        seatTypes.add("无座");
        seatTypes.add("无座");
        seatTypes.add("高级动卧");
        // The confirm callback only logs the result; the train list is not filtered.
        MKTrainFilterDialog filterDialog=new MKTrainFilterDialog(this, timeFlags, startStations, startStationFlags, destStations, destStationFlags, seatTypes, seatFlags, new MKTrainFilterDialog.MKCallBack() {
            @Override
            public void confirm(ArrayList<Boolean> selectTime, ArrayList<Boolean> selectStartStation, ArrayList<Boolean> selectDestiaition, ArrayList<Boolean> selectSeat) {
                Log.e("TAG","选择结果");
                // Indexes timeFlags with the same i, so it relies on the returned time selection
                // being no longer than the six flags passed in.
                for (int i=0;i<selectTime.size();i++){
                    Log.e("TAG",selectTime.get(i)+" / "+timeFlags.get(i));
                }
            }
        });
        filterDialog.show();
    }
    /**
     * 往前走一天
     */
    private void preDayAction(){
        // Stepping back always leaves a later day available, so the next button is re-enabled
        // before the previous button is checked against today.
        nextDay.setEnabled(true);
        nextDay.setTextColor(getResources().getColor(R.color.white));
        selectedCal.add(Calendar.DATE,-1);
        dateTv.setText(format_MMdd.format(selectedCal.getTime())+"  "+getDayOfWeek(selectedCal));
        checkPreIsEnable();
        queryTrainTicketData();

    }

    /**
     * 往后走一天
     */
    private void nextDayAction(){
        // Stepping forward always leaves an earlier day, so the previous button is re-enabled
        // before the next button is checked against the 29-day limit.
        preDay.setEnabled(true);
        preDay.setTextColor(getResources().getColor(R.color.white));
        selectedCal.add(Calendar.DATE,1);
        dateTv.setText(format_MMdd.format(selectedCal.getTime())+"  "+getDayOfWeek(selectedCal));
        checkNextIsEnable();
        queryTrainTicketData();

    }

    /**
     * 检查前一天按钮是否可以点击
     */
    private void checkPreIsEnable(){
        // Compares the month-day text of the selected day and of today. Equal text disables the
        // previous button and gives it the off color.
        String selectedDate=format_MMdd.format(selectedCal.getTime());
        Calendar nowCal=Calendar.getInstance();
        String nowDate=format_MMdd.format(nowCal.getTime());
        if (selectedDate.equals(nowDate)){
            preDay.setEnabled(false);
            preDay.setTextColor(getResources().getColor(R.color.train_date_off));
        }else{
            preDay.setEnabled(true);
            preDay.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 判断后一天按钮是否可以点击
     */
    private void checkNextIsEnable(){
        // The last selectable day is today plus 29 days. When the selected day has the same
        // month-day text, the next button is disabled: a day 29 days ahead disables it, while 28
        // days ahead leaves it enabled.
        Calendar maxCal=Calendar.getInstance();
        maxCal.add(Calendar.DATE,29);
        Date maxDate_date=maxCal.getTime();
        String maxDate_string= format_MMdd.format(maxDate_date);
        String selectedDate_string=format_MMdd.format(selectedCal.getTime());
        if (maxDate_string.equals(selectedDate_string)){
            nextDay.setEnabled(false);
            nextDay.setTextColor(getResources().getColor(R.color.train_date_off));
        }else{
            nextDay.setEnabled(true);
            nextDay.setTextColor(getResources().getColor(R.color.white));
        }

    }

    /**
     * 查询车次数据
     */
    private void queryTrainTicketData(){
        TSHLog.e("查询余票");
        // The date is sent as yyyy-MM-dd, while the label shows only month and day.
        MKParams params = new MKParams();
        params.put("appkey", "YOUR_JISUAPI_APPKEY");
        params.put("start", start);
        params.put("end", destination);
        params.put("date", new SimpleDateFormat("yyyy-MM-dd").format(selectedCal.getTime()));

        // Starts the mask and the delayed count tip before the request is sent.
        refreshAction();
        MyHttpClient.post(MKRequest.createGetRequest("https://api.jisuapi.com/train/ticket", params), new MKDataHandle(MKBMTrainNum_json.class, new MKDataListener() {
            @Override
            public void onSuccess(Object o) {
                MKBMTrainNum_json json = (MKBMTrainNum_json) o;
                // Rebuilds the rows from the result list. With isG "1", a number such as G7001 or
                // D3002 is kept and K1234 is dropped; any other isG keeps every train.
                ArrayList<MKBMTrainNum> trainNums=json.getResult().getList();
                trainDataResult.clear();
                for (int i=0;i<trainNums.size();i++){
                    if ("1".equals(isG)) {
                        if (trainNums.get(i).getTrainno().contains("G") ||trainNums.get(i).getTrainno().contains("D")) {
                            trainDataResult.add(trainNums.get(i));
                        }
                    }else{
                        trainDataResult.add(trainNums.get(i));
                    }
                }
                // infoFlags must match the new row count before notifying, because getView calls
                // infoFlags.get(position) for every shown row.
                infoFlags.clear();
                for (int i = 0; i < trainDataResult.size(); i++) {
                    infoFlags.add(false);
                }
                tickAdapter.notifyDataSetChanged();
                noDataAction();
            }

            @Override
            public void onFailure(Object o) {
                // A failed request empties the list, so the no-data tip appears. infoFlags is left
                // unchanged here, and the next successful query rebuilds it.
                trainDataResult.clear();
                tickAdapter.notifyDataSetChanged();
                noDataAction();
            }
        }));
    }


    /**
     * 查询车次某趟车的发车站到达站所有站点
     */
    private void queryTrainLineData(String trainno){
        TSHLog.e("车次途径站点");
        MKParams params = new MKParams();
        params.put("appkey", "YOUR_JISUAPI_APPKEY");
        params.put("trainno",trainno );
        // On success, the stops are stored under this train number and the list is redrawn. That
        // redraw is what lets an expanded row build its stop list from trainWayMap.
        MyHttpClient.post(MKRequest.createGetRequest("https://api.jisuapi.com/train/line", params), new MKDataHandle(MKBMTrainWay_json.class, new MKDataListener() {
            @Override
            public void onSuccess(Object o) {
                MKBMTrainWay_json json = (MKBMTrainWay_json) o;
                json.getResult().getList();

                trainWayMap.put(trainno,json.getResult().getList());

                tickAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Object o) {

            }
        }));
    }
    /**
     * 显示或者隐藏无车次提示
     */
    private void noDataAction(){

        // Shows the no-data tip exactly when trainDataResult is empty, and hides it otherwise.
        noDataTip.setVisibility(trainDataResult.size()==0?View.VISIBLE:View.GONE);
    }
    private class MKClick implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // Ids without a case here do nothing.
            switch (view.getId()){
                case R.id.mkTickReturn:
                    finish();
                    break;
                case R.id.trainTab1:
                    trainTabAnim(trainTab1);
                    actvionTab1();//按出发时间排序车次
                    break;
                case R.id.trainTab2:
                    trainTabAnim(trainTab2);
                    actvionTab2();//按历时排序车次
                    break;
                case R.id.trainTab3:
                    trainTabAnim(trainTab3);
                    actvionTab3();
                    break;
                case R.id.menuMore:
                    showMenuPop();
                    break;
                case R.id.chooseDate:
                    showShooseDate();
                    break;
                case R.id.preDay:
                    preDayAction();
                    break;
                case R.id.nextDay:
                    nextDayAction();
                    break;
            }
        }
    }

    /**
     * Lays out one train's seat-and-fare strings in the grid inside its row. MKTickAdapter creates
     * a fresh instance on every bind.
     */
    private class MKSetsAdapter extends BaseAdapter{
        ArrayList<String> seats;

        public MKSetsAdapter(ArrayList<String> seats) {
            this.seats = seats;
        }

        @Override
        public int getCount() {
            return seats.size();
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
            MKTickHolder holer;
            // Inflates the seat cell and caches its text view only for new cells; recycled cells
            // reuse the holder stored in the tag.
            if (convertView==null){
                holer=new MKTickHolder();
                convertView=getLayoutInflater().inflate(R.layout.mk_cell_seat,null);
                holer.seatTitle=(TextView) convertView.findViewById(R.id.seat);
                convertView.setTag(holer);
            }else{
                holer=(MKTickHolder)convertView.getTag();
            }
            // Any failure while reading the string shows "数据异常" instead of throwing.
            try {
                holer.seatTitle.setText(seats.get(position));
            }catch (Exception e){
                holer.seatTitle.setText("数据异常");
            }
            return convertView;
        }

        private class MKTickHolder {
            TextView seatTitle;
        }

    }
    /**
     * Adapter for the train list. On every bind it reads trainDataResult, infoFlags, item and
     * trainWayMap from the activity.
     */
    private class MKTickAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return trainDataResult.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MKTickHolder holer;
            final MKBMTrainNum mkbmTrain=trainDataResult.get(position);
            if (convertView==null){
                holer=new MKTickHolder();
                convertView=getLayoutInflater().inflate(R.layout.mk_cell_tick,null);
                holer.gridView=(GridView) convertView.findViewById(R.id.trainSets);
                holer.dashLine=convertView.findViewById(R.id.dashLine);
                holer.infos=(ListView)convertView.findViewById(R.id.infos);
                holer.moreInfo=(ImageView) convertView.findViewById(R.id.moreInfo);
                // The header is added only when the cell is first inflated, so a recycled cell
                // keeps exactly one header.
                holer.infos.addHeaderView(getLayoutInflater().inflate(R.layout.mkcell_tick_detail_head,null));

                holer.number=(TextView) convertView.findViewById(R.id.number);
                holer.startStation=(TextView) convertView.findViewById(R.id. startStation);
                holer.startTime=(TextView) convertView.findViewById(R.id. startTime);
                holer.timeCost=(TextView) convertView.findViewById(R.id. timeCost);
                holer.destination=(TextView) convertView.findViewById(R.id. destination);
                holer.arriveTime=(TextView) convertView.findViewById(R.id. arriveTime);


                convertView.setTag(holer);
            }else{
                holer=(MKTickHolder)convertView.getTag();
            }

            // Adds one line per seat class whose price MKBusTool.numberNotBlank accepts. A count
            // of "有" is shown as is; any other count gets "张" appended. Example: price 553.5 with
            // count 12 gives "二等座:￥553.5/12张", and with count "有" it gives "二等座:￥553.5/有".
            ArrayList<String> strings=new ArrayList<>();
            if (MKBusTool.numberNotBlank(mkbmTrain.getPricesw())){
                strings.add("商务座:￥"+mkbmTrain.getPricesw()+"/"+(mkbmTrain.getNumsw().equals("有")?"有":mkbmTrain.getNumsw()+"张"));
            }
            if (MKBusTool.numberNotBlank(mkbmTrain.getPricetd())){
                strings.add("特等座:￥"+mkbmTrain.getPricetd()+"/"+(mkbmTrain.getNumtd().equals("有")?"有":mkbmTrain.getNumtd()+"张"));
            }
            if (MKBusTool.numberNotBlank(mkbmTrain.getPricegr1())){
                strings.add("高级软卧上:￥"+mkbmTrain.getPricegr1()+"/"+(mkbmTrain.getNumgr().equals("有")?"有":mkbmTrain.getNumgr()+"张"));
            }
            // Both soft-sleeper lines read getNumrw, and all three hard-sleeper lines read
            // getNumyw, so each group repeats one shared count.
            if (MKBusTool.numberNotBlank(mkbmTrain.getPricerw1())){
                strings.add("软卧上:￥"+mkbmTrain.getPricerw1()+"/"+(mkbmTrain.getNumrw().equals("有")?"有":mkbmTrain.getNumrw()+"张"));
            }
            if (MKBusTool.numberNotBlank(mkbmTrain.getPricerw2())){
                strings.add("软卧下:￥"+mkbmTrain.getPricerw2()+"/"+(mkbmTrain.getNumrw().equals("有")?"有":mkbmTrain.getNumrw()+"张"));
            }
            if (MKBusTool.numberNotBlank(mkbmTrain.getPriceyw1())){
                strings.add("硬卧上:￥"+mkbmTrain.getPriceyw1()+"/"+(mkbmTrain.getNumyw().equals("有")?"有":mkbmTrain.getNumyw()+"张"));
            }
            if (MKBusTool.numberNotBlank(mkbmTrain.getPriceyw2())){
                strings.add("硬卧中:￥"+mkbmTrain.getPriceyw2()+"/"+(mkbmTrain.getNumyw().equals("有")?"有":mkbmTrain.getNumyw()+"张"));
            }
            if (MKBusTool.numberNotBlank(mkbmTrain.getPriceyw3())){
                strings.add("硬卧下:￥"+mkbmTrain.getPriceyw3()+"/"+(mkbmTrain.getNumyw().equals("有")?"有":mkbmTrain.getNumyw()+"张"));
            }
            if (MKBusTool.numberNotBlank(mkbmTrain.getPriceyd())){
                strings.add("一等座:￥"+mkbmTrain.getPriceyd()+"/"+(mkbmTrain.getNumyd().equals("有")?"有":mkbmTrain.getNumyd()+"张"));
            }
            if (MKBusTool.numberNotBlank(mkbmTrain.getPriceed())){
                strings.add("二等座:￥"+mkbmTrain.getPriceed()+"/"+(mkbmTrain.getNumed().equals("有")?"有":mkbmTrain.getNumed()+"张"));
            }
            if (MKBusTool.numberNotBlank(mkbmTrain.getPricerz())){
                strings.add("软座:￥"+mkbmTrain.getPricerz()+"/"+(mkbmTrain.getNumrz().equals("有")?"有":mkbmTrain.getNumrz()+"张"));
            }
            if (MKBusTool.numberNotBlank(mkbmTrain.getPriceyz())){
                strings.add("硬座:￥"+mkbmTrain.getPriceyz()+"/"+(mkbmTrain.getNumyz().equals("有")?"有":mkbmTrain.getNumyz()+"张"));
            }
            if (MKBusTool.numberNotBlank(mkbmTrain.getPricewz())){
                strings.add("无座:￥"+mkbmTrain.getPricewz()+"/"+(mkbmTrain.getNumwz().equals("有")?"有":mkbmTrain.getNumwz()+"张"));
            }

            MKSetsAdapter gridViewAdapter=new MKSetsAdapter(strings);
            holer.gridView.setAdapter(gridViewAdapter);
            // Passes the grid and 3 to UiCommonUtil.modifyGrid after its adapter is set.
            UiCommonUtil.modifyGrid(holer.gridView,3);
            holer.dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


            //展开时显示该车次的途经站点
            if (infoFlags.get(position)==true){
                // For an expanded row, this posts MSG_loading_info and shows the stop list. It
                // fills the list only when this train's stops are already in trainWayMap.
                mhandler.sendEmptyMessage(MSG_loading_info);
                holer.infos.setVisibility(View.VISIBLE);
                final ArrayList<MKBMTrainWay> wayList=trainWayMap.get(mkbmTrain.getTrainno());
                if (wayList!=null){
                    // Each stop becomes a TempBeanStations holding its station, arrival, departure
                    // and stop time, with empty remarks.
                    final List<TempBeanStations> stationBeans = new ArrayList<>();
                    stationBeans.clear();
                    for (int i=0;i<wayList.size();i++){
                        stationBeans.add(new TempBeanStations(wayList.get(i).getStation(), wayList.get(i).getArrivaltime(),wayList.get(i).getDeparturetime() , wayList.get(i).getStoptime(), "", "", ""));
                    }
                    MKInfoAdapter infoApater=new MKInfoAdapter(stationBeans,mkbmTrain);
                    holer.infos.setAdapter(infoApater);
                    UiCommonUtil.modifyListView(holer.infos);
                }

                // Only the clicked row animates, growing from 0 to the height currently in its
                // layout params over 600 ms. Other expanded rows simply appear open.
                if (item == position) {
                    ValueAnimator valueAni = ValueAnimator.ofInt(0, holer.infos.getLayoutParams().height);
                    valueAni.setDuration(600);
                    valueAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            ViewGroup.LayoutParams layoutParams = holer.infos.getLayoutParams();
                            layoutParams.height = (int) animation.getAnimatedValue();
                            holer.infos.setLayoutParams(layoutParams);
                        }
                    });
                    valueAni.start();
                }

                holer.moreInfo.setImageResource(R.drawable.mkictickmoreup);
            } else {
                if (item == position) {
                    // Collapsing the clicked row shrinks it to 0 over 600 ms. The list is hidden
                    // and the arrow flipped back only when the animated value reaches 0.
                    ValueAnimator valueAni = ValueAnimator.ofInt(holer.infos.getLayoutParams().height, 0);
                    valueAni.setDuration(600);
                    valueAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            ViewGroup.LayoutParams layoutParams = holer.infos.getLayoutParams();
                            layoutParams.height = (int) animation.getAnimatedValue();
                            holer.infos.setLayoutParams(layoutParams);
                            if ((int) animation.getAnimatedValue() == 0) {
                                TSHLog.e("收起，动画结束","");
                                holer.infos.setVisibility(View.GONE);
                                holer.moreInfo.setImageResource(R.drawable.mkictickmore);
                            }
                        }
                    });
                    valueAni.start();
                } else {
                    // Rows that are collapsed and were not clicked are hidden at once with the
                    // down arrow.
                    holer.infos.setVisibility(View.GONE);
                    holer.moreInfo.setImageResource(R.drawable.mkictickmore);
                }
            }
            // The listener is set on every bind, so it captures this bind's position and train
            // rather than those of a recycled cell's earlier row.
            holer.moreInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles this row's flag and marks it as the row to animate. Opening waits
                    // for the line request, whose success callback redraws; closing redraws at
                    // once.
                    infoFlags.set(position,!infoFlags.get(position));
                    item=position;
                    if (infoFlags.get(position)==true) {

                        queryTrainLineData(mkbmTrain.getTrainno());

                    }else{
                        tickAdapter.notifyDataSetChanged();
                    }
                }
            });



            // The train's own fields are bound after its seats and expansion state.
            holer.number.setText(mkbmTrain.getTrainno());
            holer.startStation.setText(mkbmTrain.getStation());
            holer.destination.setText(mkbmTrain.getEndstation());
            holer.startTime.setText(mkbmTrain.getDeparturetime());
            holer.arriveTime.setText(mkbmTrain.getArrivaltime());
            holer.timeCost.setText(mkbmTrain.getCosttime());



            return convertView;
        }
        private class MKTickHolder {
            GridView gridView;
            ListView infos;
            ImageView moreInfo;
            View dashLine;
            TextView number,startStation,startTime,timeCost,destination,arriveTime;
        }
    }
    /**
     * Lists the stops of one expanded train in the row's inner ListView, numbered from 1, and
     * compares each stop with that train's stations.
     */
    private class MKInfoAdapter extends BaseAdapter{
        private final List<TempBeanStations> stationBeans;
        private final  MKBMTrainNum mkbmTrain;
        public MKInfoAdapter(List<TempBeanStations> stationBeans, MKBMTrainNum mkbmTrain) {
            this.stationBeans=stationBeans;
            this.mkbmTrain=mkbmTrain;
        }

        @Override
        public int getCount() {
            return stationBeans.size();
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
            final TempBeanStations beanStations =stationBeans.get(position);
            MKHoler holer;
            if (convertView==null){
                holer=new MKHoler();
                convertView=getLayoutInflater().inflate(R.layout.mkcell_tick_detail,null);
                holer.tv1=(TextView)convertView.findViewById(R.id.mkCellInfo1);
                holer.tv2=(TextView)convertView.findViewById(R.id.mkCellInfo2);
                holer.tv3=(TextView)convertView.findViewById(R.id.mkCellInfo3);
                holer.tv4=(TextView)convertView.findViewById(R.id.mkCellInfo4);
                holer.tv5=(TextView)convertView.findViewById(R.id.mkCellInfo5);
                holer.dashLine2 =convertView.findViewById(R.id.dashLine2);
                convertView.setTag(holer);
            }else{
                holer=(MKHoler)convertView.getTag();
            }

            // Stops that match the train's listed start or end station get the toolbar color, and
            // all others are grey. Both branches set all five views, because cells are recycled.
            if (beanStations.station.equals(mkbmTrain.getStation()) || beanStations.station.equals(mkbmTrain.getEndstation())) {
                holer.tv1.setTextColor(getResources().getColor(R.color.train_toolbar));
                holer.tv2.setTextColor(getResources().getColor(R.color.train_toolbar));
                holer.tv3.setTextColor(getResources().getColor(R.color.train_toolbar));
                holer.tv4.setTextColor(getResources().getColor(R.color.train_toolbar));
                holer.tv5.setTextColor(getResources().getColor(R.color.train_toolbar));
            } else {
                holer.tv1.setTextColor(getResources().getColor(R.color.train_tick_infogray));
                holer.tv2.setTextColor(getResources().getColor(R.color.train_tick_infogray));
                holer.tv3.setTextColor(getResources().getColor(R.color.train_tick_infogray));
                holer.tv4.setTextColor(getResources().getColor(R.color.train_tick_infogray));
                holer.tv5.setTextColor(getResources().getColor(R.color.train_tick_infogray));
            }

            // Position 0 shows "1".
            holer.tv1.setText((position+1)+"");
            holer. dashLine2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            holer.tv2.setText(beanStations.station);
            holer.tv3.setText(beanStations.arriveTime);
            holer.tv4.setText(beanStations.departTime);
            holer.tv5.setText(beanStations.stopTime);
            return convertView;
        }
        private class MKHoler {
            TextView tv1,tv2,tv3,tv4,tv5;
            View dashLine2;
        }
    }

    /**
     * Holds one stop row for MKInfoAdapter. Its only construction, in MKTickAdapter, passes empty
     * strings for all three remarks.
     */
    private class TempBeanStations {
        String station;
        String arriveTime;
        String departTime;
        String stopTime;
        String remark1;
        String remark2;
        String remark3;
        public TempBeanStations(String station, String arriveTime, String departTime, String stopTime, String remark1, String remark2, String remark3) {
            this.station = station;
            this.arriveTime = arriveTime;
            this.departTime = departTime;
            this.stopTime = stopTime;
            this.remark1 = remark1;
            this.remark2 = remark2;
            this.remark3 = remark3;
        }
    }

    /**
     * Target of MSG_loading_info, which each expanded row posts every time it is bound.
     */
    private void showLoadingInfo(){

    }

}
