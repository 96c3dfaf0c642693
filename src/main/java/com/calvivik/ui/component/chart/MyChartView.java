/*
 * Serves as a ChartView base that gives subclasses default padding in pixels, converted from dp
 * with DensityUtil each time it is called: one set for bar and line charts and one for pie charts.
 */
package com.calvivik.ui.component.chart;

import android.content.Context;
import android.util.AttributeSet;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.view.ChartView;

public class MyChartView extends ChartView {
    public MyChartView(Context context) {
        super(context);
    }

    public MyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Returns {left, top, right, bottom} in pixels from 40, 60, 20 and 40 dp; at a density of 2
     * this gives 80, 120, 40 and 80.
     */
    protected int[] getBarLnDefaultSpadding() {
        int[] ltrb = new int[4];

        ltrb[0] = DensityUtil.dip2px(getContext(), 40); //left
        ltrb[1] = DensityUtil.dip2px(getContext(), 60); //top
        ltrb[2] = DensityUtil.dip2px(getContext(), 20); //right
        ltrb[3] = DensityUtil.dip2px(getContext(), 40); //bottom
        return ltrb;
    }

    /**
     * Pie padding of 20, 65, 20 and 20 dp, with the largest value at the top.
     */
    protected int[] getPieDefaultSpadding() {
        int[] ltrb = new int[4];

        ltrb[0] = DensityUtil.dip2px(getContext(), 20); //left
        ltrb[1] = DensityUtil.dip2px(getContext(), 65); //top
        ltrb[2] = DensityUtil.dip2px(getContext(), 20); //right
        ltrb[3] = DensityUtil.dip2px(getContext(), 20); //bottom
        return ltrb;
    }

    /**
     * Only passes the size change to ChartView.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
