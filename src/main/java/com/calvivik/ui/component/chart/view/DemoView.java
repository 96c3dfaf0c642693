/*
 * Subclasses that override render draw a chart. The others keep this render, which builds a fresh
 * Paint on each call and writes getSimpleName at the view's centre.
 */
package com.calvivik.ui.component.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.calvivik.ui.component.chart.MyChartView;

/**
 * Base of the chart demo views (ChartsActivity's list): the default paddings of MyChartView, and
 * a placeholder that names the demo for views that draw no chart of their own.
 */
public class DemoView extends MyChartView {

    public DemoView(Context context) {
        super(context);
    }

    public DemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void render(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        // The text size is 16 scaled by density, so at density 2.0 the text is 32 px.
        paint.setTextSize(getResources().getDisplayMetrics().density * 16);
        paint.setTextAlign(Paint.Align.CENTER);
        // The y passed is the baseline, so the text sits just above the vertical centre.
        canvas.drawText(getClass().getSimpleName(), getWidth() / 2f, getHeight() / 2f, paint);
    }
}
