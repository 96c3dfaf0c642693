/*
 * Runs a bus ticket search screen: the user picks start and destination through a city picker
 * activity, may swap the two labels with an animation, picks a date in a calendar dialog, toggles
 * two check buttons, and then opens DYQueryBusTick with the choices. Each start/destination pair
 * searched is kept in AppSPManager under "mkDyBusQueryBusHis" as "start,end" records joined by
 * ";", and is shown in a horizontal list that can refill the labels. Shared state ties the steps
 * together: startTV/endTV name whichever station view is currently start or end, currentTV names
 * the view that the next picker result writes to, and selectedCal holds the chosen date. onCreate
 * must run initViews first, because that is where the views are found, the listeners are attached
 * and the history is loaded.
 */
package com.calvivik.mydy.activities.traffic.bus;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.tool.banners.BannerNormalLayout;
import com.calvivik.mydy.uilib.city.MKSelectCityActivity;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListAdapter;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListView;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.UiCommonUtil;
import com.example.library.banner.RecyclerViewBannerBase;
import com.sunyuan.calendarlibrary.dialog.MKTrainCalendarDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DYQueryBus extends AppCompatActivity {

    private ImageView trainReturn, trainReturn2, change;
    private MKHorListView hisListView;
    private BannerNormalLayout mkBanner;
    private TextView station1, station2, dayOfWeek, selectedTime;
    private Button mk_search_tick;
    private ImageButton check1, check2;
    private RelativeLayout banner;
    private ImageView mktransactionIc;
    private LinearLayout chooseDate;
    /**
     * Toggled by check1Action1 and check1Action2; each flag decides which icon its button shows.
     */
    private boolean check1_flag = false, check2_flag = false;
    private ScrollView scrollContainer;
    private TextView toolbarBg;
    private final boolean showDelete = false;
    /**
     * Horizontal swap distance. It starts as 186 in dp and initViews turns it into pixels once.
     */
    float len = 186;
    /**
     * currentTV is the view that receives the city returned by the picker. startTV and endTV hold
     * the station views in their current roles, and setAnim exchanges those roles.
     */
    private TextView currentTV, startTV, endTV;
    private MKLoading loading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, false);
        setContentView(R.layout.activity_dyquery_bus);
        initViews();
        // This runs after initViews so that station1 and station2 already exist. It restores the
        // picker target, because onActivityResult calls setText on currentTV and would fail on
        // null if the activity had been recreated while the picker was open.
        if (savedInstanceState != null) {
            int which = savedInstanceState.getInt("currentTV", 0);
            currentTV = which == 1 ? station1 : (which == 2 ? station2 : null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Views can't be put in a Bundle, so the target is stored as 1 for station1, 2 for
        // station2, or 0 for none.
        outState.putInt("currentTV", currentTV == station1 ? 1 : (currentTV == station2 ? 2 : 0));
    }

    private void initViews() {
        hisListView = findViewById(R.id.hisListView);

        mkBanner = findViewById(R.id.mkBanner);
        trainReturn = findViewById(R.id.trainReturn);
        trainReturn2 = findViewById(R.id.trainReturn2);
        scrollContainer = findViewById(R.id.trainContainer);
        toolbarBg = findViewById(R.id.toolbarBg);
        banner = findViewById(R.id.banner);
        change = findViewById(R.id.change);
        mktransactionIc = findViewById(R.id.mktransactionIc);
        station1 = findViewById(R.id.station1);
        station2 = findViewById(R.id.station2);
        check1 = findViewById(R.id.check1);
        check2 = findViewById(R.id.check2);
        mk_search_tick = findViewById(R.id.mk_search_tick);
        chooseDate = findViewById(R.id.chooseDate);
        dayOfWeek = findViewById(R.id.dayOfWeek);
        selectedTime = findViewById(R.id.selectedTime);

        // The dp value becomes pixels at the screen density; for example, density 3.0 gives 186 ×
        // 3 = 558 px.
        len = len * getResources().getDisplayMetrics().density;

        loading = new MKLoading(this, MKLoading.LoadingType.IOS, "加载数据...");


        // Roles begin unswapped, with station1 as start and station2 as end, to match count = 0 in
        // setAnim.
        startTV = station1;
        endTV = station2;


        MKClick click = new MKClick();
        check1.setOnClickListener(click);
        check2.setOnClickListener(click);
        change.setOnClickListener(click);
        mk_search_tick.setOnClickListener(click);
        chooseDate.setOnClickListener(click);
        station1.setOnClickListener(click);
        station2.setOnClickListener(click);
        trainReturn.setOnClickListener(click);
        trainReturn2.setOnClickListener(click);
        dayOfWeek.setText(getDayOfWeek(selectedCal));
        // Formats the date as month and day, for example "03月15日", the same pattern the calendar
        // callback uses.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        selectedTime.setText(format.format(selectedCal.getTime()));
        modifyUI();
        addMKListeners();
        queryBanner();
        loadHisDada();
    }

    /**
     * Rebuilds the history list from the stored string each time it is called; queryTick calls it
     * again so a new search shows up straight away. An empty or missing value hides the list.
     */
    private void loadHisDada() {
        String hisCityStr = AppSPManager.getInstance().getString("mkDyBusQueryBusHis", "");
        if (hisCityStr != null && !hisCityStr.equals("")) {
            hisListView.setVisibility(View.VISIBLE);
            List<String> datas = new ArrayList<>();
            String[] hisData = hisCityStr.split(";");
            for (int i = 0; i < hisData.length; i++) {
                // Each record "A,B" is shown as "A -- B". The click handler below splits on that
                // same separator.
                datas.add(hisData[i].replace(",", " -- "));
            }
            MKHorListAdapter adapter = new MKHorListAdapter(this, datas);
            hisListView.setAdapter(adapter);
            hisListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A position equal to the entry count, one past the last record, clears the
                    // list, hides it and empties the stored history.
                    if (i == datas.size()) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        hisListView.setVisibility(View.GONE);
                        AppSPManager.getInstance().putString("mkDyBusQueryBusHis", "");
                    } else {
                        String data = datas.get(i);
                        // Text goes to startTV/endTV, not to station1/station2, so a recalled pair
                        // fills the current start and end roles even after a swap. If an entry has
                        // no " -- ", the index into locals throws once the start is already set,
                        // and the catch leaves the end label unchanged.
                        String[] locals = data.split(" -- ");
                        try {
                            startTV.setText(locals[0]);
                            endTV.setText(locals[1]);

                        } catch (Exception e) {
                            return;
                        }
                    }
                }
            });
        } else {
            hisListView.setVisibility(View.GONE);
        }
    }

    private void addMKListeners() {
        scrollContainer.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The toolbar background fades in over the first 1000 px of scroll; for example,
                // scrollY 250 gives alpha 0.25.
                if (scrollContainer.getScrollY() <= 0) {
                    toolbarBg.setAlpha(0);
                    trainReturn.setVisibility(View.VISIBLE);
                    trainReturn2.setVisibility(View.GONE);
                } else if (scrollContainer.getScrollY() < 1000) {
                    toolbarBg.setAlpha(scrollContainer.getScrollY() / 1000f);
                    trainReturn.setVisibility(View.VISIBLE);
                    trainReturn2.setVisibility(View.GONE);
                } else if (scrollContainer.getScrollY() == 1000) {
                    toolbarBg.setAlpha(1f);
                    trainReturn.setAnimation(AnimationUtils.loadAnimation(DYQueryBus.this, R.anim.mk_alpah_out_500));
                    trainReturn.setVisibility(View.GONE);
                    trainReturn2.setAnimation(AnimationUtils.loadAnimation(DYQueryBus.this, R.anim.mk_alpah_in_500));
                    trainReturn2.setVisibility(View.VISIBLE);
                } else {
                    toolbarBg.setAlpha(1f);
                    trainReturn.setVisibility(View.GONE);
                    trainReturn2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void modifyUI() {
        RelativeLayout.LayoutParams mkBannerLP = (RelativeLayout.LayoutParams) mkBanner.getLayoutParams();
        // Sets the banner height to 35% of the width that UiCommonUtil.device reports, passed
        // through dp_ToPx; for example, a width of 360 gives 126 before the conversion.
        mkBannerLP.height = UiCommonUtil.dp_ToPx(this, (float) (UiCommonUtil.device(this).width * 0.35));
        mkBanner.setLayoutParams(mkBannerLP);
    }

    private void fullScreen(Activity activity) {
        // From Lollipop on, content is laid out under a transparent status bar. KitKat only gets
        // the translucent-status flag, and older versions are left as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Hands the image list to the banner, then turns on auto-play so the banner cycles on its own.
     */
    private void loadBanner(List<String> datas) {
        mkBanner.initBannerImageView(datas, new RecyclerViewBannerBase.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        mkBanner.setAutoPlaying(true);
    }

    private MKTrainCalendarDialog calendarDialog;

    private Calendar selectedCal = Calendar.getInstance();

    /**
     * 显示时间选择器
     */
    private void showShooseDate() {
        // The dialog opens on the current selectedCal. The 29 is passed to MKTrainCalendarDialog
        // as given.
        calendarDialog = new MKTrainCalendarDialog(this, selectedCal,
                29,
                new MKTrainCalendarDialog.MKCallBack() {
                    @Override
                    public void selectDate(Calendar mCalendar) {
                        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
                        Log.e("TAG", format.format(mCalendar.getTime()) + "  /  " + getDayOfWeek(mCalendar));
                        selectedTime.setText(format.format(mCalendar.getTime()));
                        // The chosen Calendar replaces selectedCal, and queryTick later sends this
                        // value as the search date.
                        selectedCal = mCalendar;
                        dayOfWeek.setText(getDayOfWeek(selectedCal));
                        // Dismissal is posted to mHandler, not called here, so the dialog closes
                        // on a later pass of the message loop, after its own callback has
                        // returned.
                        mHandler.sendEmptyMessage(msg_calendar_dismiss);
                    }
                });
        calendarDialog.show();
    }

    private String getDayOfWeek(Calendar calendar) {
        String[] weeks = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // the array; for example, Wednesday is 4, giving index 3, "周三".
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }


    /**
     * Checks for null because the dismiss message could in principle arrive before any dialog has
     * been made.
     */
    private void calendarDismiss() {
        if (calendarDialog != null) {
            calendarDialog.dismiss();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so calendarDismiss runs on the UI thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == msg_calendar_dismiss) {
                calendarDismiss();
            }
        }
    };

    private final int msg_calendar_dismiss = 60101;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1007 matches the request code in loadCitySelector, and 100 is the result code this
        // screen accepts from the picker. The city is written into whichever station view was
        // tapped last.
        if (requestCode == 1007 && resultCode == 100) {
            String selectCity = data.getStringExtra("citySelect");
            Log.e("选择的城市为", selectCity);
            currentTV.setText(selectCity);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadCitySelector() {
        // Posting to the main looper starts the picker after the current click has finished being
        // handled. The stored history string is passed along under "hisCityStr".
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(DYQueryBus.this, MKSelectCityActivity.class);
                String data = AppSPManager.getInstance().getHisData("mkDyBusQueryBusHis");
                intent.putExtra("hisCityStr", data);
                startActivityForResult(intent, 1007);
            }
        });
    }


    /**
     * count is the number of swaps done; its parity tells whether the station views are currently
     * exchanged. MKClick adds 1 only after setAnim returns, so setAnim always sees the count from
     * before the tap.
     */
    int count = 0;

    private void setAnim() {
        //翻转
        ViewPropertyAnimator propertyAnimator = change.animate();
        // Rotation is absolute, so (count + 1) × 180 adds half a turn on each tap: 180° on the
        // first, 360° on the second, 540° on the third.
        propertyAnimator.rotation((count + 1) * 180);
        propertyAnimator.setDuration(500);
        propertyAnimator.start();

        Animation load_animation = AnimationUtils.loadAnimation(this, R.anim.mk_transaction_ic_in);
        mktransactionIc.startAnimation(load_animation);

        // translationXBy is relative. On an even count station1 moves right by len and station2
        // moves left, and on an odd count they move back. The label texts never change; only the
        // positions and the start/end roles swap.
        if (count % 2 == 0) {
            ViewPropertyAnimator station1_anim = station1.animate();
            station1_anim.translationXBy(len);
            station1_anim.setDuration(400);
            station1_anim.setInterpolator(new AccelerateDecelerateInterpolator());
            station1_anim.start();
            ViewPropertyAnimator station2_anim = station2.animate();
            station2_anim.translationXBy(-len);
            station2_anim.setDuration(400);
            station2_anim.setInterpolator(new AccelerateDecelerateInterpolator());
            station2_anim.start();

            // After an even-count swap the right-hand view station2 is now the start.
            startTV = station2;
            endTV = station1;
        } else {
            ViewPropertyAnimator station1_anim = station1.animate();
            station1_anim.translationXBy(-len);
            station1_anim.setDuration(400);
            station1_anim.setInterpolator(new AccelerateDecelerateInterpolator());
            station1_anim.start();
            ViewPropertyAnimator station2_anim = station2.animate();
            station2_anim.translationXBy(len);
            station2_anim.setDuration(400);
            station2_anim.setInterpolator(new AccelerateDecelerateInterpolator());
            station2_anim.start();

            startTV = station1;
            endTV = station2;
        }

        Log.e("开始--结束", startTV.getText().toString() + " / " + endTV.getText().toString());
    }

    private void check1Action1() {
        check1_flag = !check1_flag;
        if (check1_flag) {
            check1.setBackgroundResource(R.drawable.mkicchecked);
        } else {
            check1.setBackgroundResource(R.drawable.mkicunchecked);
        }
    }

    /**
     * Turns the second option on or off, and changes the search button label between the
     * student-ticket text and the normal text.
     */
    private void check1Action2() {
        check2_flag = !check2_flag;
        if (check2_flag) {
            check2.setBackgroundResource(R.drawable.mkicchecked);
            mk_search_tick.setText("查询学生票");
        } else {
            check2.setBackgroundResource(R.drawable.mkicunchecked);
            mk_search_tick.setText("查询车票");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void queryTick() {
        //先保存数据
        String start = startTV.getText().toString();
        String end = endTV.getText().toString();
        String hisCityStr = AppSPManager.getInstance().getString("mkDyBusQueryBusHis", "");
        String newRecord = start + "," + end;
        // The first record is stored as it is, and later ones are added after a ";" separator.
        if (hisCityStr == null || hisCityStr.equals("")) {
            //没有记录,直接添加进去
            hisCityStr = newRecord;
        } else {
            // The duplicate test is a substring check on the whole stored string, so a pair
            // already present is not added again.
            if (!hisCityStr.contains(newRecord)) {
                //上一次查询的缓存数据中，没有与本次查询数据对应的数据，这里添加
                hisCityStr = hisCityStr + ";" + newRecord;
            }
        }
        // History is saved and the list refreshed before the result screen opens, so the new pair
        // is already shown when the user comes back.
        AppSPManager.getInstance().putString("mkDyBusQueryBusHis", hisCityStr);
        loadHisDada();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The Calendar goes in as a Serializable alongside the start and destination texts, and
        // the Bundle is wrapped in the intent under "data" for DYQueryBusTick.
        bundle.putSerializable("date", selectedCal);
        bundle.putString("start", start);
        bundle.putString("destination", end);
        intent.putExtra("data", bundle);
        intent.setClass(this, DYQueryBusTick.class);
        startActivity(intent);
    }

    private void queryBanner() {
    }


    /**
     * 页面功能控件事件监听
     */
    private class MKClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dispatches every click on this screen by view id. A tap on either station view sets
            // currentTV before opening the picker, so onActivityResult knows which label to fill.
            switch (v.getId()) {
                case R.id.check1:
                    check1Action1();
                    break;
                case R.id.check2:
                    check1Action2();
                    break;
                case R.id.change:
                    setAnim();
                    // Incremented after setAnim so that the animation and the role swap use the
                    // parity from before this tap.
                    count++;
                    break;
                case R.id.mk_search_tick:
                    queryTick();
                    break;
                case R.id.chooseDate:
                    showShooseDate();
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
}
