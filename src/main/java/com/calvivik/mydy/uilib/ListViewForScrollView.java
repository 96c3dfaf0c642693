/*
 * Measures every row and takes their total height instead of scrolling, whatever height limit the
 * parent gives.
 */
package com.calvivik.mydy.uilib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度为全部行高之和的 ListView，可放在 ScrollView 中
 */
public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size within the 30-bit size field of a MeasureSpec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
