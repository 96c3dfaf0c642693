/*
 * Scroll view that lists fixed-height text rows inside one vertical LinearLayout and turns the
 * scroll position into a selected row. Each scroll change recomputes selectedIndex, recolours the
 * rows and restarts a 100 ms settleTask. When that task runs with the view already aligned, it
 * reports the row; otherwise it smooth-scrolls into alignment, and those scroll changes schedule
 * another settle. setOffset must be called before setItems, because the blank rows and the view
 * height are built from offset at that point.
 */
package com.calvivik.mydy.uilib.hoScroolView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows offset * 2 + 1 rows, the middle one is the choice. The item list
 * is padded with offset empty rows at both ends, so the selected index handed to the listener
 * counts those rows too (first real item = offset).
 */
public class MKWheelView extends ScrollView {
    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    /**
     * The number of blank rows above and below the real items, which is also the number of rows
     * visible on each side of the centre.
     */
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex = 1;
    private OnWheelViewListener onWheelViewListener;
    /**
     * Kept as a single Runnable instance so removeCallbacks can cancel the pending settle.
     */
    private final Runnable settleTask = this::settle;

    public MKWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        // 40dp in pixels; for example, density 3.0 gives an itemHeight of 120.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) items.add("");
        items.addAll(list);
        for (int i = 0; i < offset; i++) items.add("");
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setText(item);
            views.addView(tv);
        }
        // For example, offset 1 and itemHeight 120 give a 360 px view that shows three rows. This
        // needs layout params to exist already, as they do when the view is inflated from XML.
        getLayoutParams().height = itemHeight * (offset * 2 + 1);
        setLayoutParams(getLayoutParams());
        refreshColors();
    }

    /**
     * 选中第 position 个（不含占位行）的条目并滚动到中间；停稳后同样通知监听器
     */
    public void setSeletion(int position) {
        // Position 0 with offset 1 selects row 1, the first real item.
        selectedIndex = position + offset;
        refreshColors();
        post(() -> {
            // Centring row position + offset needs a scroll of position * itemHeight, because the
            // offset blank rows fill the space above the centre. For example, offset 1, position 2
            // and itemHeight 120 give a scroll of 240, which centres row 3.
            smoothScrollTo(0, position * itemHeight);
            // Needed when smoothScrollTo does not move at all, because onScrollChanged then never
            // schedules a settle.
            postDelayed(settleTask, 100);
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounds to the nearest row: a scroll of 170 with itemHeight 120 gives 1.42, which rounds
        // to 1, and adding offset 1 selects row 2.
        selectedIndex = Math.round((float) t / itemHeight) + offset;
        refreshColors();
        // Restarting the delay means settle runs only 100 ms after the last scroll step, that is,
        // once a fling has stopped.
        removeCallbacks(settleTask);
        postDelayed(settleTask, 100);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // After a drag that ends with no further scroll changes, this is what triggers the snap.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            removeCallbacks(settleTask);
            postDelayed(settleTask, 100);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Once scrolling stops, snaps to the nearest row and reports it.
     */
    private void settle() {
        // The inverse of the index formula in onScrollChanged: the scroll y that centres
        // selectedIndex.
        int target = (selectedIndex - offset) * itemHeight;
        if (getScrollY() != target) {
            // Snapping scrolls again, so onScrollChanged schedules another settle, and that one
            // reports the row.
            smoothScrollTo(0, target);
        } else if (onWheelViewListener != null && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    /**
     * Colours rows by child index, which counts the blank rows, the same way selectedIndex does.
     */
    private void refreshColors() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex ? Color.parseColor("#0288CE") : Color.parseColor("#BBBBBB"));
        }
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
