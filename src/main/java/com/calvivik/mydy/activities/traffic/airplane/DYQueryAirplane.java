/*
 * Runs the flight search screen, where the user picks a departure city, an arrival city and a
 * date, then opens the ticket list. onCreate builds the views, wires the click and scroll
 * listeners, sizes the banner and shows the saved route history, then loadData fetches the city
 * list into airCityMap. queryTick uses that map to turn the shown names into city codes. The swap
 * button moves the two station views past each other and flips startTV/endTV. currentTV records
 * which station view should receive the city returned by the picker (request 1007), and past
 * routes are kept in one preference string.
 */
package com.calvivik.mydy.activities.traffic.airplane;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.dypark.common.MKLog;
import com.calvivik.mydy.activities.traffic.data_bm.airplane.MKBMAirCity;
import com.calvivik.mydy.activities.traffic.data_bm.airplane.MKSelectCity_airplane;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.app.util.AppSession;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.request.MyHttpClient;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataHandle;
import com.calvivik.mydy.request.http.httpRequest.listener.MKDataListener;
import com.calvivik.mydy.request.http.httpRequest.request.MKParams;
import com.calvivik.mydy.request.http.httpRequest.request.MKRequest;
import com.calvivik.mydy.tool.banners.BannerNormalLayout;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListAdapter;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListView;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.UiCommonUtil;
import com.example.library.banner.RecyclerViewBannerBase;
import com.sunyuan.calendarlibrary.dialog.MKTrainCalendarDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DYQueryAirplane extends AppCompatActivity {


    /**
     * Distance in dp that each station view slides on a swap; initViews multiplies it by the
     * screen density, so at density 3 it becomes 558 px.
     */
    float len=186;
    private ScrollView scrollContainer;
    private TextView toolbarBg;
    private RelativeLayout banner;


    /** 轮播控件 */
    private BannerNormalLayout mkBanner;
    private MKLoading loading;
    private MKHorListView hisListView;
    private ImageView change;
    private ImageView mktransactionIc;
    /**
     * Number of swap taps so far; setAnim reads its parity to choose the slide direction and uses
     * it to compute the rotation target.
     */
    int count = 0;
    private TextView station1;
    private TextView station2;
    /**
     * startTV and endTV always point at station1 and station2 in some order: departure and
     * arrival, as reordered by the swaps.
     */
    private TextView startTV;
    private TextView endTV;
    private LinearLayout chooseDate;
    private TextView selectedTime;
    private Button mk_search_tick;
    private ImageView trainReturn;
    private ImageView trainReturn2;
    private TextView dayOfWeek;
    private CheckBox check1;

    /**
     * Station view that the next city picker result is written into, set just before the picker
     * opens.
     */
    private TextView currentTV;
    private final boolean showDelete = false;
    private MKTrainCalendarDialog calendarDialog;
    /**
     * Starts as the current time and is replaced by the Calendar the dialog returns; it is sent as
     * the travel date.
     */
    private Calendar selectedCal = Calendar.getInstance();
    /**
     * Keyed by the city name exactly as the server sends it; it stays empty until loadData
     * succeeds, so every search is rejected before then.
     */
    private final Map<String,MKBMAirCity> airCityMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, false);
        setContentView(R.layout.activity_dyquery_airplane);
        initViews();
        // Restores which station was being edited, so a picker result that arrives after the
        // activity is recreated still reaches the right view.
        if (savedInstanceState != null) {
            int which = savedInstanceState.getInt("currentTV", 0);
            currentTV = which == 1 ? station1 : (which == 2 ? station2 : null);
        }
        loadData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Views cannot be stored in a Bundle, so the field is saved as a code: 1 for station1, 2
        // for station2, 0 for none.
        outState.putInt("currentTV", currentTV == station1 ? 1 : (currentTV == station2 ? 2 : 0));
    }

    private void initViews() {
        hisListView = findViewById(R.id.hisListView);
        mkBanner = findViewById(R.id.mkBanner);
        trainReturn = findViewById(R.id.trainReturn);
        trainReturn2 = findViewById(R.id.trainReturn2);
        scrollContainer = (ScrollView) findViewById(R.id.trainContainer);
        toolbarBg = (TextView) findViewById(R.id.toolbarBg);
        banner = (RelativeLayout) findViewById(R.id.banner);
        change = (ImageView) findViewById(R.id.change);
        mktransactionIc = (ImageView) findViewById(R.id.mktransactionIc);
        station1 = (TextView) findViewById(R.id.station1);
        station2 = (TextView) findViewById(R.id.station2);
        chooseDate = (LinearLayout) findViewById(R.id.chooseDate);
        selectedTime = (TextView) findViewById(R.id.selectedTime);
        mk_search_tick = (Button) findViewById(R.id.mk_search_tick);
        dayOfWeek = (TextView)findViewById(R.id.dayOfWeek);

        // Runs once per initViews call, turning the dp value into pixels for the translationXBy
        // calls.
        len = len * getResources().getDisplayMetrics().density;

        loading = new MKLoading(this, MKLoading.LoadingType.IOS, "加载数据...");

        // 为变量设置初始值
        startTV = station1;
        endTV = station2;

        // 绑定点击事件
        MKClick click = new MKClick();
        change.setOnClickListener(click);
        mk_search_tick.setOnClickListener(click);
        chooseDate.setOnClickListener(click);
        station1.setOnClickListener(click);
        station2.setOnClickListener(click);
        trainReturn.setOnClickListener(click);
        trainReturn2.setOnClickListener(click);

        // 初始日期
        dayOfWeek.setText(getDayOfWeek(selectedCal));
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        selectedTime.setText(sdf.format(selectedCal.getTime()));

        modifyUI();

        // 添加事件监听
        addMKListeners();

        // 加载轮播
        queryBanner();

        // 加载历史数据
        loadHisDada();

    }

    private void loadHisDada() {
        // History format: "start,destination" pairs joined by ";"; for example "A,B;C,D" becomes
        // the items "A -- B" and "C -- D".
        String mkDyBusQueryAirplaneHis = AppSPManager.getInstance().getString("mkDyBusQueryAirplaneHis", "");

        if(mkDyBusQueryAirplaneHis == null || mkDyBusQueryAirplaneHis.equals("")) {
            hisListView.setVisibility(View.GONE);
        }else{
            hisListView.setVisibility(View.VISIBLE);
            final List<String> datas = new ArrayList<>();
            String[] split = mkDyBusQueryAirplaneHis.split(";");
            for (int i = 0; i < split.length; i++) {
                datas.add(split[i].replace(",",  " -- "));
            }
            MKHorListAdapter adapter = new MKHorListAdapter(this,datas);
            hisListView.setAdapter(adapter);
            hisListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A position equal to the list size, one past the last pair, clears the
                    // history in the list, the view and the preference.
                    if(position == datas.size()){

                        // 删除历史查询
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        hisListView.setVisibility(View.GONE);
                        AppSPManager.getInstance().putString("mkDyBusQueryAirplaneHis","");

                    }else{
                        // Splits the shown text back on " -- " and fills the current departure and
                        // arrival views; an item without a second half throws after the departure
                        // is set, and the catch ignores it.
                        String[] split = datas.get(position).split(" -- ");
                        try {
                            startTV.setText(split[0]);
                            endTV.setText(split[1]);
                        } catch (Exception e) {
                            ;
                        }
                    }
                }
            });
        }

    }

    /**
     * 添加事件监听
     */
    private void addMKListeners() {

        /** 监听滚动条的滚动 */
        scrollContainer.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Toolbar opacity follows scrollY / 1000: a scroll of 250 gives 0.25. Exactly 1000
                // cross-fades the two back buttons with animations, and anything beyond that stays
                // opaque with the second button shown.
                if(scrollContainer.getScrollY()<=0){
                    toolbarBg.setAlpha(0);
                    trainReturn.setVisibility(View.VISIBLE);
                    trainReturn2.setVisibility(View.GONE);
                }else if(scrollContainer.getScrollY()<1000){
                    toolbarBg.setAlpha(scrollContainer.getScrollY()/1000f);
                    trainReturn.setVisibility(View.VISIBLE);
                    trainReturn2.setVisibility(View.GONE);
                }else if(scrollContainer.getScrollY() == 1000){
                    toolbarBg.setAlpha(1f);
                    trainReturn.setAnimation(AnimationUtils.loadAnimation(DYQueryAirplane.this, R.anim.mk_alpah_out_500));
                    trainReturn.setVisibility(View.GONE);
                    trainReturn2.setAnimation(AnimationUtils.loadAnimation(DYQueryAirplane.this, R.anim.mk_alpah_in_500));
                    trainReturn2.setVisibility(View.VISIBLE);
                }else{
                    toolbarBg.setAlpha(1f);
                    trainReturn.setVisibility(View.GONE);
                    trainReturn2.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void modifyUI() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mkBanner.getLayoutParams();
        // Passes 35% of the device width to dp_ToPx as the banner height; a width of 1080 passes
        // 378.
        layoutParams.height = UiCommonUtil.dp_ToPx(this,(float)(UiCommonUtil.device(this).width * 0.35));
        mkBanner.setLayoutParams(layoutParams);
    }

    /** 全沉浸状态栏 */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /** 加载轮播图 */
    private void loadBanner(List<String> result) {

        mkBanner.initBannerImageView(result, new RecyclerViewBannerBase.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        mkBanner.setAutoPlaying(true);

    }


    private void showShooseDate() {
        // The callback updates the date label, the weekday and selectedCal, then posts the
        // dismissal through mHandler, so the dialog closes on a later main-loop pass after the
        // callback returns.
        calendarDialog = new MKTrainCalendarDialog(this, selectedCal, 29, new MKTrainCalendarDialog.MKCallBack() {
            @Override
            public void selectDate(Calendar date) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
                Log.e("TAG",sdf.format(date.getTime())+"  /  "+getDayOfWeek(date));
                selectedTime.setText(sdf.format(date.getTime()));
                selectedCal = date;
                dayOfWeek.setText(getDayOfWeek(selectedCal));
                mHandler.sendEmptyMessage(msg_calendar_dismiss); // 选择日期后关闭弹框
            }
        });
        calendarDialog.show();
    }

    private String getDayOfWeek( Calendar date){
        String []  dayNames = {"周日",
                "周一",
                "周二",
                "周三",
                "周四",
                "周五",
                "周六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array; Wednesday is 4, which gives index 3, "周三".
        return dayNames[date.get(Calendar.DAY_OF_WEEK)-1];
    }

    private class MKClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.change:
                    // setAnim runs before the increment, so the first swap sees count 0.
                    setAnim();
                    count++;
                    break;
                case R.id.chooseDate:
                    showShooseDate();
                    break;
                case R.id.mk_search_tick:
                    queryTick();
                    break;
                case R.id.station1:
                    currentTV = station1;
                    loadCitySelector();
                    break;
                case R.id.station2:
                    currentTV = station2;
                    loadCitySelector();
                    break;
                case R.id.trainReturn:
                case R.id.trainReturn2:
                    finish();
                    break;
            }
        }
    }

    /**
     * The message code that mHandler matches to dismiss the calendar dialog.
     */
    private final int msg_calendar_dismiss = 60101;

    private void calendarDismiss(){
        if(calendarDialog != null){
            calendarDialog.dismiss();
        }
    }

    /**
     * Created during field initialisation on the activity's thread, so handleMessage runs on that
     * thread's looper.
     */
    private final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == msg_calendar_dismiss){
                calendarDismiss();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1007 is the request code that loadCitySelector uses, and 100 is the result code accepted
        // as a chosen city; "市" is removed from the name before it is shown.
        if(requestCode == 1007 && resultCode == 100){
            MKBMAirCity airCity = (MKBMAirCity)data.getSerializableExtra("airplaneCity");
            Log.e("选择的飞机站",airCity.getCityname());
            currentTV.setText(airCity.getCityname().replace("市",""));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 加载城市选择器 */
    private void loadCitySelector() {

        // Opens the picker from a Runnable posted to the main looper, after the click handler
        // returns, and passes it the history that getHisData reads under the same preference key.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(DYQueryAirplane.this,MKSelectCity_airplane.class);
                intent.putExtra("hisCityStr",AppSPManager.getInstance().getHisData("mkDyBusQueryAirplaneHis"));
                startActivityForResult(intent,1007);
            }
        });

    }


    private void setAnim() {

        ViewPropertyAnimator round = change.animate();
        // The rotation target is absolute, (count + 1) * 180: 180 on the first tap, 360 on the
        // second, so the icon keeps turning the same way.
        round.rotation((count + 1) * 180);
        round.setDuration(500);
        round.start();

        Animation animation = AnimationUtils.loadAnimation(DYQueryAirplane.this, R.anim.mk_transaction_ic_in);
        mktransactionIc.startAnimation(animation);

        // On an even count, station1 slides right by len and station2 slides left, so they trade
        // places and station2 becomes the departure; an odd count slides them back and restores
        // the starting roles.
        if(count % 2 == 0){

            ViewPropertyAnimator t1 = station1.animate();
            t1.translationXBy(len);
            t1.setDuration(400);
            t1.setInterpolator(new AccelerateDecelerateInterpolator());
            t1.start();

            ViewPropertyAnimator t2 = station2.animate();
            t2.translationXBy(-len);
            t2.setDuration(400);
            t2.setInterpolator(new AccelerateDecelerateInterpolator());
            t2.start();

            startTV = station2;
            endTV = station1;
        }else{

            ViewPropertyAnimator t1 = station1.animate();
            t1.translationXBy(-len);
            t1.setDuration(400);
            t1.setInterpolator(new AccelerateDecelerateInterpolator());
            t1.start();

            ViewPropertyAnimator t2 = station2.animate();
            t2.translationXBy(len);
            t2.setDuration(400);
            t2.setInterpolator(new AccelerateDecelerateInterpolator());
            t2.start();
            startTV = station1;
            endTV = station2;
        }

        Log.e("开始--结束",startTV.getText().toString()+" / "+endTV.getText().toString());
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /** 查询车票 */
    private void queryTick(){

        // Reads the names from the current departure and arrival views and looks each one up by
        // exact name; a missing city shows a toast and returns before any history is saved.
        String start = startTV.getText().toString();
        String destination = endTV.getText().toString();

        MKBMAirCity airCity1 = airCityMap.get(start);
        MKBMAirCity airCity2 = airCityMap.get(destination);

        if(airCity1 == null){
            Toast.makeText(this,start+" 没有机场，请重新选择",Toast.LENGTH_SHORT).show();
            return;
        }
        if(airCity2 == null){
            Toast.makeText(this,destination+" 没有机场，请重新选择",Toast.LENGTH_SHORT).show();
            return;
        }

        // Appends the new pair with ";" unless the stored string already contains it: with "A,B"
        // stored, "A,B" leaves it unchanged and "C,D" gives "A,B;C,D".
        String newHis = start+","+destination;
        String mkDyBusQueryAirplaneHis = AppSPManager.getInstance().getString("mkDyBusQueryAirplaneHis", "");
        if(mkDyBusQueryAirplaneHis == null || mkDyBusQueryAirplaneHis.equals("")){
            ;
        }else{
            if(!mkDyBusQueryAirplaneHis.contains(newHis)){
                newHis  = mkDyBusQueryAirplaneHis+";"+newHis;
            }else{
                newHis = mkDyBusQueryAirplaneHis;
            }
        }

        AppSPManager.getInstance().putString("mkDyBusQueryAirplaneHis",newHis);

        // Reloads the history list so that the pair just searched is shown.
        loadHisDada();



        // The ticket screen gets one Bundle under "data", holding the Calendar, both city codes
        // and both display names.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("date",selectedCal);
        bundle.putString("start",airCityMap.get(start).getCitycode());
        bundle.putString("destination",airCityMap.get(destination).getCitycode());
        bundle.putString("startName",start);
        bundle.putString("destinationName",destination);

        intent.putExtra("data",bundle);
        intent.setClass(DYQueryAirplane.this,DYQueryAirplaneTick.class);
        startActivity(intent);




    }

    /** 加载数据 */
    private void loadData() {

        MKLog.e("飞机站点");

        MKParams params = new MKParams();

        // The response is parsed into MKBMAirCity_json_local, and only the code "0" is treated as
        // success.
        MKRequest request = MKRequest.createGetRequest(HttpApi.NET_URL_BUS+"dybus/flight/city",params);
        MyHttpClient.post(request,new MKDataHandle(MKBMAirCity_json_local.class ,new MKDataListener() {
            @Override
            public void onSuccess(Object object) {

                MKBMAirCity_json_local respone = (MKBMAirCity_json_local) object;
                if("0".equals(respone.getCode())){
                    ArrayList<MKBMAirCity> result = respone.getData();
                    if(result != null){
                        for (MKBMAirCity airCity : result) {
                            // If two entries share a city name, the later one overwrites the
                            // earlier.
                            airCityMap.put(airCity.getCityname(),airCity);
                        }
                    }

                    if(result != null){
                        // Also stores the full list in AppSession so that other screens can read
                        // it.
                        AppSession.getInstance().setAirCities(result);
                    }
                }
            }
            @Override
            public void onFailure(Object object) {

            }
        }));


    }

    /** 查询banner图片 */
    private void queryBanner() {

    }


}
