/*
 * Runs the train query screen: the user picks a departure and arrival city through
 * MKSelectCityActivity, a date through MKTrainCalendarDialog, and an optional check1 filter. The
 * search button stores the city pair in a semicolon-separated history preference and starts
 * DYQueryTrainTick with the choices. The swap button only animates station1 and station2 past each
 * other and flips which view startTV and endTV point to; the texts themselves stay put. currentTV
 * records which station view awaits a city result, and it survives recreation through the
 * saved-state bundle. Scrolling fades in a toolbar background and exchanges the two back icons.
 */
package com.calvivik.mydy.activities.traffic.train;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.appcompat.app.AppCompatActivity;

import com.calvivik.mydy.R;
import com.calvivik.mydy.app.util.AppSPManager;
import com.calvivik.mydy.app.util.AppWindowManager;
import com.calvivik.mydy.tool.banners.BannerNormalLayout;
import com.calvivik.mydy.uilib.MKLoadingMask;
import com.calvivik.mydy.uilib.city.MKSelectCityActivity;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListAdapter;
import com.calvivik.mydy.uilib.horizontalListview.MKHorListView;
import com.calvivik.mydy.uilib.mks.MKLoading;
import com.calvivik.mydy.util.UiCommonUtil;
import com.sunyuan.calendarlibrary.dialog.MKTrainCalendarDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DYQueryTrain extends AppCompatActivity {

    private ImageView trainReturn;
    private ImageView trainReturn2;
    private ScrollView scrollContainer;
    private TextView toolbarBg;
    private RelativeLayout banner;
    private ImageView change;
    private ImageView mktransactionIc;
    private TextView station1;
    private TextView station2;
    private LinearLayout chooseDate;
    private TextView selectedTime;
    private TextView dayOfWeek;
    private MKLoadingMask mask;
    private BannerNormalLayout mkBanner;
    private CheckBox check1;
    private CheckBox check2;
    private MKHorListView hisListView;
    private final boolean showDelete = false;
    private Button mk_search_tick;
    private MKLoading loading;
    private TextView startTV;
    private TextView endTV;
    /**
     * Horizontal distance each station view travels on a swap. It starts as 186 and initViews
     * scales it by screen density, so at density 2.0 it becomes 372 pixels.
     */
    float len = 186l;
    /**
     * Date sent with the search; it starts at the current time and is replaced by the calendar
     * dialog's selection.
     */
    private Calendar selectedCal = Calendar.getInstance();
    private MKTrainCalendarDialog calendarDialog;
    private final int msg_calendar_dismiss = 60101;
    /**
     * Number of swaps so far; in setAnim its parity decides the direction of the next move and
     * which view becomes start.
     */
    int count = 0;

    /**
     * Receives the message that selectDate posts, so the calendar closes on a later pass of the
     * main looper, after the dialog's own callback has returned.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msg_calendar_dismiss:
                    calendarDismiss();
                    break;
            }
        }

        ;
    };
    /**
     * Station view that the next city result is written into; it is set just before the selector
     * starts.
     */
    private TextView currentTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppWindowManager.fullWindow(this);
        AppWindowManager.setAndroidNativeLightStatusBar(this, false);
        setContentView(R.layout.activity_dy_querytrain);
        initViews();
        // Restores which station view was awaiting a city, using the 1/2/0 code written by
        // onSaveInstanceState. It runs after initViews, so station1 and station2 are already
        // bound.
        if (savedInstanceState != null) {
            int which = savedInstanceState.getInt("currentTV", 0);
            currentTV = which == 1 ? station1 : (which == 2 ? station2 : null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A view can't be stored in a Bundle, so the target is saved as 1 for station1, 2 for
        // station2 and 0 for none.
        outState.putInt("currentTV", currentTV == station1 ? 1 : (currentTV == station2 ? 2 : 0));
    }

    private void initViews() {
        mask = new MKLoadingMask(this);
        hisListView = (MKHorListView) findViewById(R.id.hisListView);
        mkBanner = (BannerNormalLayout) findViewById(R.id.mkBanner);
        trainReturn = (ImageView) findViewById(R.id.trainReturn);
        trainReturn2 = (ImageView) findViewById(R.id.trainReturn2);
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
        dayOfWeek = (TextView) findViewById(R.id.dayOfWeek);
        check1 = (CheckBox) findViewById(R.id.check1);


        len = len * getResources().getDisplayMetrics().density;

        loading = new MKLoading(this, MKLoading.LoadingType.IOS, "加载数据...");
        // Start and end begin as station1 and station2; setAnim swaps these references on every
        // tap of change.
        startTV = station1;
        endTV = station2;

        MKClick click = new MKClick();
        //添加各种监听
        change.setOnClickListener(click);
        mk_search_tick.setOnClickListener(click);
        chooseDate.setOnClickListener(click);
        station1.setOnClickListener(click);
        station2.setOnClickListener(click);
        trainReturn.setOnClickListener(click);
        trainReturn2.setOnClickListener(click);
        //设置默认日期
        dayOfWeek.setText(getDayOfWeek(selectedCal));
        // Shows the month and day of selectedCal; the calendar callback uses the same pattern when
        // a date is picked.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        selectedTime.setText(sdf.format(selectedCal.getTime()));

        //适配UI
        modifyUI();
        //添加几个监听，例如scrollView滚动时的变色监听
        addMKListeners();
        //加载底部的banner
        queryBanner();
        //查看缓存的历史记录
        loadHisDada();


    }

    /**
     * 加载并更新历史记录
     */
    private void loadHisDada() {
        // The stored form is entries joined by semicolons, each a start and an end joined by a
        // comma, so "A,B;C,D" becomes the items "A -- B" and "C -- D".
        final String hisData = AppSPManager.getInstance().getString("mkDyBusTrainHis", "");
        if (hisData != null && !hisData.equals("")) {
            hisListView.setVisibility(View.VISIBLE);
            final List<String> datas = new ArrayList<>();
            String[] datas_before = hisData.split(";");
            for (int i = 0; i < datas_before.length; i++) {
                datas.add(datas_before[i].replace(",", " -- "));
            }

            final MKHorListAdapter adapter = new MKHorListAdapter(DYQueryTrain.this, datas);
            hisListView.setAdapter(adapter);
            hisListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // A position equal to datas.size(), one past the last entry, clears the list,
                    // hides the view and empties the stored history.
                    if (position == datas.size()) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        hisListView.setVisibility(View.GONE);
                        AppSPManager.getInstance().putString("mkDyBusTrainHis", "");
                    } else {
                        // Splits the display text back into start and end and writes them into
                        // whatever views startTV and endTV point to now. After an odd number of
                        // swaps, the start city therefore lands in station2. If an entry has no
                        // separator, pos[1] throws, the exception is ignored, and only the start
                        // view has changed.
                        String[] pos = datas.get(position).split(" -- ");
                        try {
                            startTV.setText(pos[0]);
                            endTV.setText(pos[1]);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } else {
            hisListView.setVisibility(View.GONE);
        }
    }

    private void addMKListeners() {
        //滚动监听--滚动时对象透明度变色
        scrollContainer.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                // Alpha rises linearly with scroll up to 1000 pixels, so scrollY 250 gives 0.25;
                // at 0 the toolbar background is fully transparent and the first back icon shows.
                if (scrollContainer.getScrollY() <= 0) {
                    toolbarBg.setAlpha(0f);
                    trainReturn.setVisibility(View.VISIBLE);
                    trainReturn2.setVisibility(View.GONE);
                } else if (scrollContainer.getScrollY() < 1000) {
                    toolbarBg.setAlpha(scrollContainer.getScrollY() / 1000f);
                    trainReturn.setVisibility(View.VISIBLE);
                    trainReturn2.setVisibility(View.GONE);


                } else if (scrollContainer.getScrollY() == 1000) {
                    toolbarBg.setAlpha(1);

                    trainReturn.setAnimation(AnimationUtils.loadAnimation(DYQueryTrain.this, R.anim.mk_alpah_out_500));
                    trainReturn.setVisibility(View.GONE);

                    trainReturn2.setAnimation(AnimationUtils.loadAnimation(DYQueryTrain.this, R.anim.mk_alpah_in_500));
                    trainReturn2.setVisibility(View.VISIBLE);
                } else {
                    toolbarBg.setAlpha(1);
                    trainReturn.setVisibility(View.GONE);

                    trainReturn2.setVisibility(View.VISIBLE);

                }

            }
        });
    }

    /**
     * 根据实际比例对UI进行适配
     */
    private void modifyUI() {
        // Banner height is 0.35 times the width reported by UiCommonUtil.device, passed through
        // dp_ToPx, so a reported width of 360 gives 126 before conversion. The params are set back
        // on the view so the new height takes effect.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mkBanner.getLayoutParams();
        lp.height = UiCommonUtil.dp_ToPx(this, (float) (UiCommonUtil.device(this).width * 0.35));
        mkBanner.setLayoutParams(lp);
    }

    private void fullScreen(Activity activity) {
        // Below 4.4 nothing changes. On 5.0 and above, content is laid out behind a transparent
        // status bar; on 4.4 the translucent-status window flag is set instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //如果sdk>=5.0，透明化状态栏即可
                Window window = activity.getWindow();
                View decorView = window.getDecorView();

                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

                decorView.setSystemUiVisibility(option);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                //如果5.0> sdk >=4.4,设置透明状态栏
                Window window = activity.getWindow();

                WindowManager.LayoutParams attributes = window.getAttributes();

                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

                window.setAttributes(attributes);
            }


        }
    }

    //显示日历
    private void showShooseDate() {
        // Opens the calendar on selectedCal. Each opening creates a new dialog and replaces
        // calendarDialog, which is the one calendarDismiss later closes.
        calendarDialog = new MKTrainCalendarDialog(this, selectedCal, 29, new MKTrainCalendarDialog.MKCallBack() {
            @Override
            public void selectDate(Calendar calendar) {
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
                Log.e("TAG", sdf.format(calendar.getTime()) + "  /  " + getDayOfWeek(calendar));
                selectedTime.setText(sdf.format(calendar.getTime()));
                //selectedCal改变
                selectedCal = calendar;
                dayOfWeek.setText(getDayOfWeek(selectedCal));
                mHandler.sendEmptyMessage(msg_calendar_dismiss);
            }
        });
        calendarDialog.show();
    }

    /**
     * 根据日历获取具体星期几
     */
    private String getDayOfWeek(Calendar cal) {
        String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives
        // the array index; Wednesday (4), for example, gives index 3.
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return week[index];
    }

    /**
     * 关闭日期选择
     */
    private void calendarDismiss() {
        if (calendarDialog != null) {
            calendarDialog.dismiss();
        }
    }


    /**
     * 覆写的方法，用于接收选中的城市名称
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1007 is the request code used by loadCitySelector, and 100 is the result code the
        // selector returns along with a "citySelect" extra. The city name goes into the view
        // captured in currentTV.
        if (requestCode == 1007 && resultCode == 100) {//city选择
            String msg = data.getStringExtra("citySelect");
            Log.e("选择的城市为", msg);
            currentTV.setText(msg);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadCitySelector() {
        String hisCityStr = "";
        Intent intent = new Intent(this, MKSelectCityActivity.class);
        // The stored search history is handed to the selector as "hisCityStr", read through
        // AppSPManager.getHisData.
        hisCityStr = AppSPManager.getInstance().getHisData("mkDyBusTrainHis");
        intent.putExtra("hisCityStr", hisCityStr);
        startActivityForResult(intent, 1007);
    }

    /**
     * One listener, shared by all clickable views, that dispatches on view id.
     */
    private class MKClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mk_search_tick:
                    queryTick();
                    break;
                case R.id.chooseDate://日期选择
                    showShooseDate();
                    break;
                case R.id.change://起始站互换
                    setAnim();
                    // Incremented after setAnim, so setAnim sees the count from before this tap.
                    count++;//记数随便
                    break;
                case R.id.station1://起始站选择
                    currentTV = station1;
                    loadCitySelector();
                    break;
                case R.id.station2://停靠站选择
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

    private void queryBanner() {
    }

    /**
     * 自定义效果的动画
     */
    private void setAnim() {

        ViewPropertyAnimator propertyAnimator = change.animate();
        // Rotation is absolute: the first tap turns the icon to 180 degrees and the second to 360,
        // so each tap adds half a turn.
        propertyAnimator.rotation((count + 1) * 180);
        propertyAnimator.setDuration(500);
        propertyAnimator.start();

        Animation enterAnim = AnimationUtils.loadAnimation(this, R.anim.mk_transaction_ic_in);
        mktransactionIc.startAnimation(enterAnim);

        // On an even count, station1 moves right and station2 left by len, and station2 becomes
        // start. An odd count moves them back and restores station1 as start. The translations are
        // relative, so each pair of taps returns both views to their origin.
        if (count % 2 == 0) {
            propertyAnimator = station1.animate();
            propertyAnimator.translationXBy(len);
            propertyAnimator.setDuration(400);
            propertyAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            propertyAnimator.start();
            propertyAnimator = station2.animate();
            propertyAnimator.translationXBy(-len);
            propertyAnimator.setDuration(400);
            propertyAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            propertyAnimator.start();

            startTV = station2;
            endTV = station1;
        } else {
            propertyAnimator = station1.animate();
            propertyAnimator.translationXBy(-len);
            propertyAnimator.setDuration(400);
            propertyAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            propertyAnimator.start();
            propertyAnimator = station2.animate();
            propertyAnimator.translationXBy(len);
            propertyAnimator.setDuration(400);
            propertyAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            propertyAnimator.start();
            startTV = station1;
            endTV = station2;

        }


        Log.e("开始--结束", startTV.getText().toString() + " / " + endTV.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //查询车次
    private void queryTick() {
        // Reads whichever views startTV and endTV point to, so a swap reverses the search without
        // changing any text.
        String start = startTV.getText().toString();
        String end = endTV.getText().toString();
        String timeData = start + "," + end;
        String hisData = AppSPManager.getInstance().getString("mkDyBusTrainHis", "");

        //缓存历史记录
        if (hisData != null && !hisData.equals("")) {
            // The duplicate check is a substring test on the whole stored string. A pair already
            // present is not appended again, and neither is one that occurs inside a longer entry;
            // for example, "A,B" is skipped when "A,BC" is stored.
            if (!hisData.contains(timeData)) {
                hisData += (";" + timeData);
            }
        } else {
            hisData = timeData;

        }
        // Saving before loadHisDada lets the history row show the new pair at once.
        AppSPManager.getInstance().putString("mkDyBusTrainHis", hisData);
        loadHisDada();//重新加载下

        //传给下个界面
        Intent intent = new Intent();
        // Everything travels in one Bundle under "data": the Calendar as a Serializable, the start
        // and destination names, and isG as "1" when check1 is checked, otherwise "0".
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", selectedCal);
        bundle.putString("start", start);
        bundle.putString("destination", end);
        bundle.putString("isG", check1.isChecked() ? "1" : "0");
        intent.putExtra("data", bundle);
        intent.setClass(this, DYQueryTrainTick.class);
        startActivity(intent);
    }
}
