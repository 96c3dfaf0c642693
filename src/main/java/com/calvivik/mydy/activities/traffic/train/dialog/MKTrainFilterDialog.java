/*
 * Full-screen Android dialog for editing train-list filters: six menu toggles (train type, start,
 * end, tickets only), three grids of selectable stations, destinations and ticket categories, and
 * two time-range wheel pickers. The constructor clones the caller's lists, so every tap edits the
 * dialog's own copies. onCreate builds the time list, makes the window full screen, binds views
 * and adapters, then paints the menu buttons. One shared click listener edits menuFlags and
 * repaints after every tap, while grid taps flip flags that the adapters read directly. Done hands
 * the four flag lists to the callback and dismisses; Return dismisses without calling it.
 */
package com.calvivik.mydy.activities.traffic.train.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.uilib.hoScroolView.MKWheelView;
import com.calvivik.mydy.util.UiCommonUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Train list filter dialog
 */
public class MKTrainFilterDialog extends Dialog {

    /**
     * init data:
     */
    private final Context mContext;
    private final MKCallBack mkCallBack;
    /**
     * Index 0 is all types, 1 and 2 the two train types, 3 start, 4 end and 5 tickets only,
     * matching the order textViews is filled. The list must hold exactly six entries: clicks write
     * indices up to 5, and updateUIBg reads textViews at every index of this list.
     */
    private ArrayList<Boolean> menuFlags = new ArrayList<>();
    /**
     * Parallel to menuFlags: entry i is the button whose colours updateUIBg sets from menuFlags
     * entry i.
     */
    private final ArrayList<TextView> textViews = new ArrayList<>();

    /**
     * Each flag list must be the same length as its names list, because the grid adapter counts
     * names but reads a flag at every position.
     */
    private ArrayList<Boolean> stationFlags = new ArrayList<>();
    private ArrayList<String> stations = new ArrayList<>();

    private ArrayList<Boolean> destinationFlags = new ArrayList<>();
    private ArrayList<String> destinations = new ArrayList<>();

    private ArrayList<Boolean> tickCategoryFlags = new ArrayList<>();
    private ArrayList<String> tickCategorys = new ArrayList<>();

    /**
     * Fixed five labels filled in initDatas; the wheel pickers show them, and time1Index and
     * time2Index point into this list.
     */
    private final ArrayList<String> allTimes = new ArrayList<>();
    private int time1Index = 0;
    private int time2Index = 0;
    /**
     * Shared between the wheel listener and the picker's confirm button; it holds the pending
     * choice of whichever picker is open.
     */
    private int timeIndexTemp = 0;

    /**
     * init UI:
     */
    private GridView filterGrid1, filterGrid2, filterGrid3;
    private TextView mkTrain_Clear, mkTrain_Done, mkTrain_Done1,
            mkTrain_End, mkTrain_HaveTick, mkTrain_Start, mkTrainType_ALL,
            mkTrainType_GD, mkTrainType_TK, time1, time2;

    private ImageView mkFilterReturn;


    public MKTrainFilterDialog(Context context, ArrayList<Boolean> menuFlagsInit,
                               ArrayList<String> stationsInit, ArrayList<Boolean> stationFlagsInit,
                               ArrayList<String> destinationsInit, ArrayList<Boolean> destinationFlagsInit,
                               ArrayList<String> tickCategorysInit, ArrayList<Boolean> tickCategoryFlagsInit,
                               MKCallBack callBack) {
        super(context, R.style.mkDialogFull);
        mContext = context;
        // ArrayList.clone is a shallow copy, which is enough here because Boolean and String
        // values are immutable. Toggles therefore never change the caller's lists, so Return
        // discards them.
        this.menuFlags = (ArrayList<Boolean>) menuFlagsInit.clone();

        this.stations = (ArrayList<String>) stationsInit.clone();
        this.stationFlags = (ArrayList<Boolean>) stationFlagsInit.clone();

        this.destinations = (ArrayList<String>) destinationsInit.clone();
        this.destinationFlags = (ArrayList<Boolean>) destinationFlagsInit.clone();

        this.tickCategorys = (ArrayList<String>) tickCategorysInit.clone();
        this.tickCategoryFlags = (ArrayList<Boolean>) tickCategoryFlagsInit.clone();

        this.mkCallBack = callBack;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI looks up views and before modifyUIFull changes the
        // window.
        setContentView(R.layout.mk_train_filter);
        initDatas();
        modifyUIFull();
        initUI();
        // Must follow initUI, which fills textViews; the first paint shows the cloned menu state.
        updateUIBg();
    }


    /**
     * init datas
     */
    private void initDatas() {
        allTimes.add("00:00 -- 24:00");
        allTimes.add("00:00 -- 06:00");
        allTimes.add("06:00 -- 12:00");
        allTimes.add("12:00 -- 16:00");
        allTimes.add("16:00 -- 24:00");
    }

    /**
     * init ui
     */
    private void initUI() {


        mkFilterReturn = (ImageView) findViewById(R.id.mkFilterReturn);
        filterGrid1 = (GridView) findViewById(R.id.filterGrid1);
        filterGrid2 = (GridView) findViewById(R.id.filterGrid2);
        filterGrid3 = (GridView) findViewById(R.id.filterGrid3);


        mkTrain_Clear = (TextView) findViewById(R.id.mkTrain_Clear);
        mkTrain_Done = (TextView) findViewById(R.id.mkTrain_Done);
        mkTrain_Done1 = (TextView) findViewById(R.id.mkTrain_Done1);
        mkTrain_End = (TextView) findViewById(R.id.mkTrain_End);
        mkTrain_HaveTick = (TextView) findViewById(R.id.mkTrain_HaveTick);
        mkTrain_Start = (TextView) findViewById(R.id.mkTrain_Start);
        mkTrainType_ALL = (TextView) findViewById(R.id.mkTrainType_ALL);
        mkTrainType_GD = (TextView) findViewById(R.id.mkTrainType_GD);
        mkTrainType_TK = (TextView) findViewById(R.id.mkTrainType_TK);
        time1 = (TextView) findViewById(R.id.time1);
        time2 = (TextView) findViewById(R.id.time2);


        MKClick click = new MKClick();

        mkTrain_Clear.setOnClickListener(click);
        mkTrain_Done.setOnClickListener(click);
        mkTrain_Done1.setOnClickListener(click);
        mkTrain_End.setOnClickListener(click);
        mkTrain_HaveTick.setOnClickListener(click);
        mkTrain_Start.setOnClickListener(click);
        mkTrainType_ALL.setOnClickListener(click);
        mkTrainType_GD.setOnClickListener(click);
        mkTrainType_TK.setOnClickListener(click);
        mkFilterReturn.setOnClickListener(click);
        time1.setOnClickListener(click);
        time2.setOnClickListener(click);


        textViews.add(mkTrainType_ALL);
        textViews.add(mkTrainType_GD);
        textViews.add(mkTrainType_TK);
        textViews.add(mkTrain_Start);
        textViews.add(mkTrain_End);
        textViews.add(mkTrain_HaveTick);

        // Each adapter holds the dialog's own lists, not copies, so a toggle or clear() followed
        // by notifyDataSetChanged repaints from the new values.
        adapter1 = new MKGridAdapter(stations, stationFlags);
        adapter2 = new MKGridAdapter(destinations, destinationFlags);
        adapter3 = new MKGridAdapter(tickCategorys, tickCategoryFlags);

        filterGrid1.setAdapter(adapter1);
        filterGrid2.setAdapter(adapter2);
        filterGrid3.setAdapter(adapter3);

        UiCommonUtil.modifyGrid(filterGrid1, 3, UiCommonUtil.dp_ToPx(mContext, 1),
                UiCommonUtil.dp_ToPx(mContext, 2), UiCommonUtil.dp_ToPx(mContext, 1), UiCommonUtil.dp_ToPx(mContext, 2));
        UiCommonUtil.modifyGrid(filterGrid2, 5, UiCommonUtil.dp_ToPx(mContext, 1),
                UiCommonUtil.dp_ToPx(mContext, 2), UiCommonUtil.dp_ToPx(mContext, 1), UiCommonUtil.dp_ToPx(mContext, 2));
        UiCommonUtil.modifyGrid(filterGrid3, 5, UiCommonUtil.dp_ToPx(mContext, 1),
                UiCommonUtil.dp_ToPx(mContext, 2), UiCommonUtil.dp_ToPx(mContext, 1), UiCommonUtil.dp_ToPx(mContext, 2));
        // The grid hands back the tapped position, which indexes the adapter's lists directly;
        // each tap flips that one flag and redraws the grid.
        filterGrid1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stationFlags.set(position, !stationFlags.get(position));
                adapter1.notifyDataSetChanged();
            }
        });
        filterGrid2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                destinationFlags.set(position, !destinationFlags.get(position));
                adapter2.notifyDataSetChanged();
            }
        });
        filterGrid3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tickCategoryFlags.set(position, !tickCategoryFlags.get(position));
                adapter3.notifyDataSetChanged();
            }
        });

    }

    /**
     * click event
     */
    private class MKClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //车型
                case R.id.mkTrainType_ALL:
                    // Choosing all types switches both specific types off.
                    menuFlags.set(0, true);
                    menuFlags.set(1, false);
                    menuFlags.set(2, false);
                    break;
                case R.id.mkTrainType_GD:
                    // Toggles this type, then keeps the rule that all-types is on exactly when
                    // neither specific type is on. Example: with this type on and the other off, a
                    // tap turns it off, both are false, so index 0 becomes true again.
                    menuFlags.set(1, !menuFlags.get(1));
                    if (menuFlags.get(1) || menuFlags.get(2)) {
                        menuFlags.set(0, false);
                    } else {
                        menuFlags.set(0, true);
                    }
                    break;
                case R.id.mkTrainType_TK:
                    // Same rule as the type above, mirrored for index 2.
                    menuFlags.set(2, !menuFlags.get(2));
                    if (menuFlags.get(1) || menuFlags.get(2)) {
                        menuFlags.set(0, false);
                    } else {
                        menuFlags.set(0, true);
                    }
                    break;

                //出发
                case R.id.mkTrain_Start:
                    menuFlags.set(3, !menuFlags.get(3));
                    break;
                //到达
                case R.id.mkTrain_End:
                    menuFlags.set(4, !menuFlags.get(4));
                    break;
                //清空
                case R.id.mkTrain_Clear:
                    clear();
                    break;
                //只看有票
                case R.id.mkTrain_HaveTick:
                    menuFlags.set(5, !menuFlags.get(5));
                    break;

                case R.id.time1:
                    // Opens the picker at the currently chosen index; the integer tag tells the
                    // picker's confirm button which label and index to update.
                    showMKWheelDialog(1, allTimes, time1Index);
                    break;
                case R.id.time2:
                    showMKWheelDialog(2, allTimes, time2Index);
                    break;
                //返回
                case R.id.mkFilterReturn:
                    dismiss();
                    break;
                //完成
                case R.id.mkTrain_Done:
                case R.id.mkTrain_Done1:
                    confirm();
                    break;

            }
            // Runs after every case, so menu buttons always reflect menuFlags, including the reset
            // done by clear().
            updateUIBg();
        }
    }

    private MKGridAdapter adapter1, adapter2, adapter3;

    /**
     * Draws one grid of selectable labels from a names list and its parallel flags list.
     */
    private class MKGridAdapter extends BaseAdapter {
        ArrayList<String> names;
        ArrayList<Boolean> flags;

        public MKGridAdapter(ArrayList<String> names, ArrayList<Boolean> flags) {
            this.names = names;
            this.flags = flags;
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MKHolder holder;
            // Reuses recycled cells through the holder; both text and colours are set on every
            // call, so a recycled cell never keeps the previous item's selection look.
            if (convertView == null) {
                holder = new MKHolder();
                convertView = getLayoutInflater().inflate(R.layout.mk_cell_train_filter, null);
                holder.textView = (TextView) convertView.findViewById(R.id.mkCellTrainInfo);
                convertView.setTag(holder);
            } else {
                holder = (MKHolder) convertView.getTag();
            }
            holder.textView.setText(names.get(position));
            // Selected cells get the confirm drawable with white text, others a white background
            // with the normal filter text colour.
            if (flags.get(position)) {
                holder.textView.setBackgroundResource(R.drawable.mk_train_filter_confirm);
                holder.textView.setTextColor(Color.WHITE);
            } else {
                holder.textView.setBackgroundResource(R.color.white);
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.train_filter_info));
            }
            return convertView;
        }

        private class MKHolder {
            TextView textView;
        }
    }

    private void modifyUIFull() {
        // Lays the content out behind the status and navigation bars and makes both bars fully
        // transparent.
        if (Build.VERSION.SDK_INT >= 21) {//5.0 SDK level>=21
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {//4.4 SDK level>=19
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // android7.0 Reflection solves the problem of transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//SDK level>=21
            // On API 24 and above the decor view's hidden semi-transparent status bar colour is
            // set to transparent by reflection; if the class or field cannot be reached, the
            // exception is caught and the default tint stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//SDK level>=24
                try {
                    Class<?> decorViewClazz = Class
                            .forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz
                            .getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception e) {
                }
            }
        }


        // Fills the screen, anchors the window to the bottom and applies the dialog's show and
        // hide animation style.
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.mypopwindow_anim_style;
        dialogWindow.setAttributes(lp);


    }

    /**
     * update UI color
     */
    private void updateUIBg() {
        // Reads textViews at every index of menuFlags, so it must not run before initUI fills that
        // list.
        for (int i = 0; i < menuFlags.size(); i++) {
            if (menuFlags.get(i)) {
                textViews.get(i).setTextColor(mContext.getResources().getColor(R.color.white));
                textViews.get(i).setBackgroundResource(R.drawable.mk_train_filter_info_on);
            } else {
                textViews.get(i).setTextColor(mContext.getResources().getColor(R.color.train_filter_info));
                textViews.get(i).setBackgroundResource(R.color.white);
            }
        }
    }


    /**
     * clear data
     */
    private void clear() {

        // Resets the menu to all types only, with start, end and tickets-only off.
        for (int i = 0; i < menuFlags.size(); i++)
            menuFlags.set(i, false);
        menuFlags.set(0, true);


        // Deselects every grid entry; the chosen time ranges and their labels are left unchanged.
        for (int i = 0; i < stationFlags.size(); i++)
            stationFlags.set(i, false);

        for (int i = 0; i < destinationFlags.size(); i++)
            destinationFlags.set(i, false);

        for (int i = 0; i < tickCategoryFlags.size(); i++)
            tickCategoryFlags.set(i, false);

        updateUIBg();
        // The adapters share these flag lists, so notifying them is all that is needed to repaint.
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        adapter3.notifyDataSetChanged();

    }

    /**
     * call back interface
     * confirm filter data
     */
    public interface MKCallBack {
        /**
         * Receives the dialog's own copies of the flag lists, in the same order and sizes as the
         * lists passed to the constructor.
         */
        void confirm(ArrayList<Boolean> menuFlags,
                     ArrayList<Boolean> stationFlags,
                     ArrayList<Boolean> destinationFlags,
                     ArrayList<Boolean> tickCategoryFlags);
    }

    private void confirm() {
        // The callback runs before the dialog closes, and it receives the dialog's cloned lists.
        mkCallBack.confirm(menuFlags, stationFlags, destinationFlags, tickCategoryFlags);
        dismiss();
    }

    /**
     * @param index 弹出对话框类型
     */
    private void showMKWheelDialog(int index, final ArrayList<String> dataList, int mkIndex) {
        // Inflated without a parent; the AlertDialog below supplies the container for this view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mk_dialog_wheelview, null);
        MKWheelView mkwWheel = (MKWheelView) view.findViewById(R.id.mkwWheel);
        // Offset 2 adds padding rows to the wheel, which the listener below subtracts again.
        mkwWheel.setOffset(2);
        mkwWheel.setItems(dataList);
        mkwWheel.setSeletion(mkIndex);
        // Starts the pending value at the opening index, so confirming without scrolling keeps the
        // current choice.
        timeIndexTemp = mkIndex;
        mkwWheel.setOnWheelViewListener(new MKWheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Example: picking the third range, index 2 in dataList, arrives as 4 and is
                // stored back as 2.
                timeIndexTemp = selectedIndex - 2;
            }

        });
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .create();
        dialog.show();
        // Back press and outside touches then do nothing, so only the cancel and confirm buttons
        // close the picker.
        dialog.setCancelable(false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves the stored index and the label unchanged; the next picker opening
                // resets timeIndexTemp anyway.
                dialog.dismiss();
            }
        });
        // Copied into a final local so the anonymous listener can capture it.
        final int finalTag = index;
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (finalTag) {
                    case 1:
                        // If the wheel was not moved, timeIndexTemp still holds the index the
                        // picker opened with.
                        time1Index = timeIndexTemp;
                        time1.setText(dataList.get(time1Index));
                        break;
                    case 2:
                        time2Index = timeIndexTemp;
                        time2.setText(dataList.get(time2Index));
                        break;
                }
                dialog.dismiss();
            }
        });

    }


}
