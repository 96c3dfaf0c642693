/*
 * The constructor configures one BarChart once. onSizeChanged hands it the view size, and render
 * paints a white background before the chart draws itself.
 */
package com.calvivik.ui.component.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import org.xclcharts.chart.BarChart;
import org.xclcharts.chart.BarData;

import java.util.Arrays;

/**
 * Bar chart demo: two series over four quarters.
 */
public class BarChart01View extends DemoView {

    private final BarChart chart = new BarChart();

    public BarChart01View(Context context) {
        super(context);
        // The four values are passed in order as the chart's left, top, right and bottom padding.
        int[] ltrb = getBarLnDefaultSpadding();
        chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
        chart.setTitle("柱状图");
        chart.setCategories(Arrays.asList("一季度", "二季度", "三季度", "四季度"));
        chart.setDataSource(Arrays.asList(
                new BarData("计划", Arrays.asList(40d, 55d, 60d, 70d), Color.rgb(73, 146, 255)),
                new BarData("实际", Arrays.asList(35d, 58d, 52d, 76d), Color.rgb(253, 180, 90))));
        // An axis from 0 to 100 in steps of 20 gives six marks, and every value from 35 to 76
        // fits.
        chart.getDataAxis().setAxisMax(100);
        chart.getDataAxis().setAxisMin(0);
        chart.getDataAxis().setAxisSteps(20);
        chart.getBar().setItemLabelVisible(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The chart range follows each new view size.
        chart.setChartRange(w, h);
    }

    @Override
    public void render(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        chart.render(canvas);
    }
}
