// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

/** How bars look: width share of a category slot, gap between bars, corners, value labels. */
public class Bar {
    boolean itemLabelVisible;
    XEnum.ItemLabelStyle itemLabelStyle = XEnum.ItemLabelStyle.OUTER;
    private final Paint itemLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int roundRadius;
    float tickSpacePercent = 0.7f;
    XEnum.BarStyle style = XEnum.BarStyle.FILL;
    float innerMargin = 0.2f;

    Bar() {
        itemLabelPaint.setTextSize(16);
        itemLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItemLabelVisible(boolean visible) {
        itemLabelVisible = visible;
    }

    public void setItemLabelStyle(XEnum.ItemLabelStyle style) {
        itemLabelStyle = style;
    }

    public Paint getItemLabelPaint() {
        return itemLabelPaint;
    }

    public void setBarRoundRadius(int radius) {
        roundRadius = radius;
    }

    public void setBarTickSpacePercent(float percent) {
        tickSpacePercent = percent;
    }

    public void setBarStyle(XEnum.BarStyle style) {
        this.style = style;
    }

    public void setBarInnerMargin(float margin) {
        innerMargin = margin;
    }
}
