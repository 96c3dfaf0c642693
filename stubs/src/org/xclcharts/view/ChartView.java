// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import org.xclcharts.chart.XChart;

/** A view that draws itself through render(Canvas); subclasses draw their charts there. */
public class ChartView extends View {
    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render(canvas);
    }

    public void render(Canvas canvas) {
    }

    /** Ties touch gestures on view to chart; this stand-in's charts do not pan or zoom. */
    public void bindTouch(View view, XChart chart) {
    }
}
