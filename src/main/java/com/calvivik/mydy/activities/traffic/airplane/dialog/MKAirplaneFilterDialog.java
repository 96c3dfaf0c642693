/*
 * Builds a bottom-anchored dialog for choosing filter options in five categories (cabin, departure
 * time, airline, departure airport, arrival airport) and passes the choices to a callback. Each
 * input string list becomes a list of MKSelectlBean whose entry 0 starts selected and acts as the
 * catch-all choice, and selectBeanMap keys these lists by the row index of their title. Tapping a
 * title sets currentPage and points the right-hand list at that category. Checkbox changes edit
 * the shared bean lists and redraw both lists. Confirm turns each category into a result list,
 * which stays empty while entry 0 is selected. Clear puts every category back on entry 0.
 */
package com.calvivik.mydy.activities.traffic.airplane.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.traffic.bean.MKSelectlBean;
import com.calvivik.mydy.util.UiCommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 筛选对话框
 */
public class MKAirplaneFilterDialog extends Dialog {

    /**
     * Right-hand list showing the checkable options of the category at currentPage; its adapter is
     * replaced, not notified, whenever the selection or the page changes.
     */
    ListView filterListView;

    /**
     * Left-hand list of the five category titles; its rows show which one is current and whether
     * that category has a non-default selection.
     */
    ListView mkAirplaneFilters;
    TextView mkAirplaneCancel, mkAirplaneConfirm, mkAirplaneClear;

    MKAdaper mkAdaper;
    private MKCallBack callBack;

    // 获取当前数据
    private List<String> seatBeansStr = new ArrayList<>();
    /**
     * With the context-only constructor these input lists stay empty, so every category ends up
     * with no options.
     */
    private List<String> timeBeansStr = new ArrayList<>();
    private List<String> airLineBeansStr = new ArrayList<>();
    private List<String> startStationBeansStr = new ArrayList<>();
    private List<String> endStationBeansStr = new ArrayList<>();

    // 获取结果
    private final List<String> seatBeansRES = new ArrayList<>();
    /**
     * Result lists are reused and cleared on each confirm, and the callback gets these same list
     * objects, so a caller that keeps them sees them change on the next confirm. The time result
     * holds two-digit hour strings, not option titles.
     */
    private final List<String> timeBeansRES = new ArrayList<>();
    private final List<String> airLineBeansRES = new ArrayList<>();
    private final List<String> startStationBeansRES = new ArrayList<>();
    private final List<String> endStationBeansRES = new ArrayList<>();

    /**
     * Index of the category shown on the right; it is both a row index into titleInfos and a key
     * into selectBeanMap, so it must stay within 0..4.
     */
    private int currentPage = 0;
    private final List<String> titleInfos = new ArrayList<>();

    private final List<String> seatTypeData = new ArrayList<>();
    private final List<Boolean> seatTypeFlags = new ArrayList<>();
    /**
     * Bean lists are shared: the map, the adapters and the confirm handler all read and mutate
     * these same objects.
     */
    private final List<MKSelectlBean> seatBeans = new ArrayList<>();

    private final List<String> timeData = new ArrayList<>();
    private final List<Boolean> timeFlags = new ArrayList<>();
    private final List<MKSelectlBean> timeBeans = new ArrayList<>();

    private final List<String> airLineData = new ArrayList<>();
    private final List<Boolean> airLineFlags = new ArrayList<>();
    private final List<MKSelectlBean> airLineBeans = new ArrayList<>();

    private final List<String> startStationData = new ArrayList<>();
    private final List<Boolean> startStationFlags = new ArrayList<>();
    private final List<MKSelectlBean> startStationBeans = new ArrayList<>();

    private final List<String> endStationData = new ArrayList<>();
    private final List<Boolean> endStationFlags = new ArrayList<>();
    private final List<MKSelectlBean> endStationBeans = new ArrayList<>();

    /**
     * Keys 0 to 4 follow the order of titleInfos, so row i of the left list and key i always
     * describe the same category.
     */
    private final Map<Integer, List<MKSelectlBean>> selectBeanMap = new HashMap<>();

    /**
     * The handler below ignores the message code and refreshes on any message.
     */
    private final int MSG_refresh_titles = 2001;

    // 刷新左侧标题列表
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Redraws the left titles so each category's dot reflects the latest selection; the
            // checkbox listener posts here instead of refreshing inline, so the redraw runs after
            // that callback returns.
            mkAdaper.notifyDataSetChanged();
        }
    };

    /**
     * The five lists are kept by reference, not copied, and are read only once, when initDadas
     * runs in onCreate.
     */
    public MKAirplaneFilterDialog(Context context, List<String> seatBeansStr, List<String> timeBeansStr, List<String> airLineBeansStr, List<String> startStationBeansStr, List<String> endStationBeansStr, MKCallBack callBack) {
        super(context, R.style.mk_dialog_bottom_full);
        this.seatBeansStr = seatBeansStr;
        this.timeBeansStr = timeBeansStr;
        this.airLineBeansStr = airLineBeansStr;
        this.startStationBeansStr = startStationBeansStr;
        this.endStationBeansStr = endStationBeansStr;

        this.callBack = callBack;
    }

    /**
     * Leaves callBack null, so a confirm made through this constructor throws inside the try block
     * and no result is delivered.
     */
    public MKAirplaneFilterDialog(Context context) {
        super(context, R.style.mk_dialog_bottom_full);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mk_dialog_airplane_filter);

        // Makes the dialog span the screen width, sit at the bottom and take only the height of
        // its content.
        Window window = getWindow();
        window.setWindowAnimations(R.style.mk_share_animation); // 添加动画
        window.setGravity(Gravity.BOTTOM);

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Must run before the adapters are created, because both adapters and the first right-hand
        // list read selectBeanMap.
        initDadas();

        filterListView = (ListView) findViewById(R.id.filterListView);
        mkAirplaneFilters = (ListView) findViewById(R.id.mkAirplaneFilters);
        mkAirplaneCancel = (TextView) findViewById(R.id.mkAirplaneCancel);
        mkAirplaneConfirm = (TextView) findViewById(R.id.mkAirplaneConfirm);
        mkAirplaneClear = (TextView) findViewById(R.id.mkAirplaneClear);

        MKClick mkClick = new MKClick();
        mkAirplaneCancel.setOnClickListener(mkClick);
        mkAirplaneConfirm.setOnClickListener(mkClick);
        mkAirplaneClear.setOnClickListener(mkClick);

        mkAdaper = new MKAdaper();
        mkAirplaneFilters.setAdapter(mkAdaper);

        // The right list starts on the seat category, matching the initial currentPage of 0.
        filterListView.setAdapter(new MKSelectAdaper(seatBeans));
        UiCommonUtil.modifyListView(mkAirplaneFilters);

        mkAirplaneFilters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                currentPage = i;
                mkAdaper.notifyDataSetChanged();
                // Builds a new adapter for the tapped category, because the right list's adapter
                // is bound to a single bean list.
                filterListView.setAdapter(new MKSelectAdaper(selectBeanMap.get(currentPage)));
            }
        });
    }

    /**
     * Fills the titles and the five bean lists; a second call would append duplicate titles,
     * because titleInfos is never cleared.
     */
    private void initDadas() {
        titleInfos.add("仓位");
        titleInfos.add("起飞时间");
        titleInfos.add("航空公司");
        titleInfos.add("出发机场");
        titleInfos.add("到达机场");
        seatBeans.clear();
        // Only entry 0 starts selected, e.g. input [A, B, C] gives A selected and B, C unselected;
        // an empty input gives an empty list.
        for (int i = 0; i < seatBeansStr.size(); i++) {
            if (i == 0) {
                seatBeans.add(new MKSelectlBean(seatBeansStr.get(i), true));
            } else {
                seatBeans.add(new MKSelectlBean(seatBeansStr.get(i), false));
            }
        }

        timeBeans.clear();
        for (int i = 0; i < timeBeansStr.size(); i++) {
            if (i == 0) {
                timeBeans.add(new MKSelectlBean(timeBeansStr.get(i), true));
            } else {
                timeBeans.add(new MKSelectlBean(timeBeansStr.get(i), false));
            }
        }

        airLineBeans.clear();
        for (int i = 0; i < airLineBeansStr.size(); i++) {
            if (i == 0) {
                airLineBeans.add(new MKSelectlBean(airLineBeansStr.get(i), true));
            } else {
                airLineBeans.add(new MKSelectlBean(airLineBeansStr.get(i), false));
            }
        }

        startStationBeans.clear();
        for (int i = 0; i < startStationBeansStr.size(); i++) {
            if (i == 0) {
                startStationBeans.add(new MKSelectlBean(startStationBeansStr.get(i), true));
            } else {
                startStationBeans.add(new MKSelectlBean(startStationBeansStr.get(i), false));
            }
        }

        endStationBeans.clear();
        for (int i = 0; i < endStationBeansStr.size(); i++) {
            if (i == 0) {
                endStationBeans.add(new MKSelectlBean(endStationBeansStr.get(i), true));
            } else {
                endStationBeans.add(new MKSelectlBean(endStationBeansStr.get(i), false));
            }
        }


        selectBeanMap.put(0, seatBeans);
        selectBeanMap.put(1, timeBeans);
        selectBeanMap.put(2, airLineBeans);
        selectBeanMap.put(3, startStationBeans);
        selectBeanMap.put(4, endStationBeans);
    }

    /**
     * Returns true if any entry after index 0 is selected, e.g. [sel, -, sel] gives true and [sel,
     * -, -] gives false; empty or one-item lists give false.
     */
    private boolean checkIsHasTrue(List<MKSelectlBean> selectlBeanList) {
        boolean isHasTrue = true;
        for (int i = 1; i < selectlBeanList.size(); i++) {
            if(selectlBeanList.get(i).isSelected()){
                return isHasTrue;
            }
        }
        isHasTrue = false;
        return isHasTrue;
    }

    // 清空选项
    private void reseat() {
        // Relies on map keys being exactly 0..size-1; an empty category list makes get(0) throw,
        // which the clear button's catch swallows.
        for (int i = 0; i < selectBeanMap.size(); i++) {
            selectBeanMap.get(i).get(0).setSelected(true);
            for (int j = 1; j < selectBeanMap.get(i).size(); j++) {
                selectBeanMap.get(i).get(j).setSelected(false);
            }
        }
        // Jumps back to the first category so the right list and the left highlight agree after
        // the reset.
        currentPage = 0;
        mkAdaper.notifyDataSetChanged();
        filterListView.setAdapter(new MKSelectAdaper(selectBeanMap.get(currentPage)));
    }

    private class MKClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mkAirplaneCancel:
                    MKAirplaneFilterDialog.this.dismiss();
                    break;
                case R.id.mkAirplaneConfirm:
                    try {
                        // Dismisses before the results are computed; if anything below throws, the
                        // dialog is still closed and the callback is skipped.
                        MKAirplaneFilterDialog.this.dismiss();

                        seatBeansRES.clear();
                        timeBeansRES.clear();
                        airLineBeansRES.clear();
                        startStationBeansRES.clear();
                        endStationBeansRES.clear();


                        // 更新选项结果
                        selectBeanMap.put(0, seatBeans);
                        // Puts the same list objects back under the same keys, so the map is
                        // unchanged after these calls.
                        selectBeanMap.put(1, timeBeans);
                        selectBeanMap.put(2, airLineBeans);
                        selectBeanMap.put(3, startStationBeans);
                        selectBeanMap.put(4, endStationBeans);

                        // A category with entry 0 selected yields an empty list; otherwise
                        // selected titles are collected, and index 0 adds nothing because it is
                        // known to be unselected.
                        if (!seatBeans.get(0).isSelected()) {
                            for (int j = 0; j < seatBeans.size(); j++) {
                                if (seatBeans.get(j).isSelected()) {
                                    seatBeansRES.add(seatBeans.get(j).getTitle());
                                }
                            }
                        }
                        // Option positions map to hour blocks, not titles: 1 gives hours 00–05, 2
                        // gives 06–11, 3 gives 12–17, 4 gives 18–23. For example, selecting 2 and
                        // 4 yields 12 strings, 06 through 11 followed by 18 through 23.
                        if (!timeBeans.get(0).isSelected()) {
                            for (int j = 0; j < timeBeans.size(); j++) {
                                if (timeBeans.get(j).isSelected()) {
                                    switch (j) {
                                        case 0:
                                            timeBeansRES.clear();
                                            break;
                                        case 1:
                                            timeBeansRES.add("00");
                                            timeBeansRES.add("01");
                                            timeBeansRES.add("02");
                                            timeBeansRES.add("03");
                                            timeBeansRES.add("04");
                                            timeBeansRES.add("05");
                                            break;
                                        case 2:
                                            timeBeansRES.add("06");
                                            timeBeansRES.add("07");
                                            timeBeansRES.add("08");
                                            timeBeansRES.add("09");
                                            timeBeansRES.add("10");
                                            timeBeansRES.add("11");
                                            break;
                                        case 3:
                                            timeBeansRES.add("12");
                                            timeBeansRES.add("13");
                                            timeBeansRES.add("14");
                                            timeBeansRES.add("15");
                                            timeBeansRES.add("16");
                                            timeBeansRES.add("17");
                                            break;
                                        case 4:
                                            timeBeansRES.add("18");
                                            timeBeansRES.add("19");
                                            timeBeansRES.add("20");
                                            timeBeansRES.add("21");
                                            timeBeansRES.add("22");
                                            timeBeansRES.add("23");
                                            break;
                                    }
                                }
                            }
                        }
                        if (!airLineBeans.get(0).isSelected()) {
                            for (int j = 0; j < airLineBeans.size(); j++) {
                                if (airLineBeans.get(j).isSelected()) {
                                    airLineBeansRES.add(airLineBeans.get(j).getTitle());
                                }
                            }
                        }
                        if (!startStationBeans.get(0).isSelected()) {
                            for (int j = 0; j < startStationBeans.size(); j++) {
                                if (startStationBeans.get(j).isSelected()) {
                                    startStationBeansRES.add(startStationBeans.get(j).getTitle());
                                }
                            }
                        }
                        if (!endStationBeans.get(0).isSelected()) {
                            for (int j = 0; j < endStationBeans.size(); j++) {
                                if (endStationBeans.get(j).isSelected()) {
                                    endStationBeansRES.add(endStationBeans.get(j).getTitle());
                                }
                            }
                        }

                        // Reached only when every category list is non-empty, because each get(0)
                        // above throws on an empty list.
                        callBack.onConfirm(seatBeansRES, timeBeansRES, airLineBeansRES, startStationBeansRES, endStationBeansRES);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.mkAirplaneClear:
                    try {
                        // Exceptions from reseat are logged, and the dialog stays open.
                        reseat();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Adapter for the left title column; it inflates a fresh cell for every row without reusing
     * the recycled view.
     */
    private class MKAdaper extends BaseAdapter {

        @Override
        public int getCount() {
            return titleInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View cell = getLayoutInflater().inflate(R.layout.mk_cell_airplane_filter, null);
            TextView itemText = (TextView) cell.findViewById(R.id.item);
            ImageView checkedDot = (ImageView) cell.findViewById(R.id.checkedDot);
            LinearLayout mkAirplaneFilterCell = (LinearLayout) cell.findViewById(R.id.mkAirplaneFilterCell);
            itemText.setText(titleInfos.get(i));

            // Current category gets a white background and darker text, and the others a grey
            // background and lighter text.
            if (i == currentPage) {
                // 当前选项
                mkAirplaneFilterCell.setBackgroundResource(R.color.white);
                itemText.setTextColor(Color.parseColor("#4F4F4F"));

            } else {
                mkAirplaneFilterCell.setBackgroundColor(Color.parseColor("#F7F7F9"));
                itemText.setTextColor(Color.parseColor("#7D7D7F"));
            }
            // The dot appears only when the category has a selection other than entry 0.
            if(checkIsHasTrue(selectBeanMap.get(i))){
                checkedDot.setVisibility(View.VISIBLE);
            }else{
                checkedDot.setVisibility(View.GONE);
            }
            return cell;
        }
    }

    /**
     * Adapter for the right option column, bound to one live bean list so that checkbox handling
     * mutates the shared selection state.
     */
    private class MKSelectAdaper extends BaseAdapter {

        private final List<MKSelectlBean> beans;
        private final boolean isRefresh = false;

        public MKSelectAdaper(List<MKSelectlBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Every call inflates a new cell, and the state is set before the listener is
            // attached, so setChecked here never triggers the listener.
            View cell = getLayoutInflater().inflate(R.layout.mk_cell_select, null);
            TextView itemText = (TextView) cell.findViewById(R.id.item);
            final CheckBox checkBox = (CheckBox) cell.findViewById(R.id.check);
            itemText.setText(beans.get(i).getTitle());
            checkBox.setChecked(beans.get(i).isSelected());

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Tapping entry 0 while it is unselected clears all other options and selects
                    // it. Tapping it while already selected changes nothing, and the rebuild below
                    // shows it checked again, so entry 0 cannot be unchecked directly.
                    if (i == 0) {
                        if(!selectBeanMap.get(currentPage).get(i).isSelected()){
                            for (int j = 1; j < selectBeanMap.get(currentPage).size(); j++) {
                                selectBeanMap.get(currentPage).get(j).setSelected(false);
                            }
                            selectBeanMap.get(currentPage).get(0).setSelected(true);
                        }
                    } else {
                        // Toggles the tapped option, then re-derives entry 0: it becomes selected
                        // only if no other option remains selected. For example, unchecking the
                        // last chosen option puts entry 0 back on.
                        selectBeanMap.get(currentPage).get(i).setSelected(!selectBeanMap.get(currentPage).get(i).isSelected());
                        selectBeanMap.get(currentPage).get(0).setSelected(!checkIsHasTrue(selectBeanMap.get(currentPage)));
                    }
                    // Rebuilding the adapter re-renders every checkbox from the beans, so the
                    // automatic change to entry 0 shows up at once.
                    filterListView.setAdapter(new MKSelectAdaper(selectBeanMap.get(currentPage)));

                    // Posted rather than run directly, so the left column's dot is updated after
                    // this callback returns.
                    handler.sendEmptyMessage(MSG_refresh_titles);
                }
            });

            return cell;
        }
    }

    /**
     * Receives the five result lists in category order; an empty list means no restriction was
     * chosen for that category.
     */
    public interface MKCallBack {
        void onConfirm(List<String> seatBeansRES, List<String> timeBeansRES, List<String> airLineBeansRES, List<String> startStationBeansRES, List<String> endStationBeansRES);
    }
}
