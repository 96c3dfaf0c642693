// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/** Grid lines of the plot: horizontal at the data-axis steps, vertical at the categories. */
public class PlotGrid {
    boolean horizontal;
    boolean vertical;
    final Paint horizontalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint verticalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    PlotGrid() {
        horizontalPaint.setColor(0xffdddddd);
        verticalPaint.setColor(0xffdddddd);
    }

    public void showHorizontalLines() {
        horizontal = true;
    }

    public void hideHorizontalLines() {
        horizontal = false;
    }

    public void showVerticalLines() {
        vertical = true;
    }

    public void hideVerticalLines() {
        vertical = false;
    }

    /**
     * Only DOT gets dashes here; XCLCharts draws DASH as dashes too.
     */
    public void setHorizontalLineStyle(XEnum.LineStyle style) {
        horizontalPaint.setPathEffect(style == XEnum.LineStyle.DOT ? new DashPathEffect(new float[]{4, 4}, 0) : null);
    }

    public void setVerticalLineStyle(XEnum.LineStyle style) {
        verticalPaint.setPathEffect(style == XEnum.LineStyle.DOT ? new DashPathEffect(new float[]{4, 4}, 0) : null);
    }
}
