// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.event.click.BarPosition;
import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

/** Vertical bars: in each category slot one bar per series, side by side. */
public class BarChart extends AxisChart {
    private List<BarData> dataSource = new ArrayList<>();
    private final Bar bar = new Bar();
    private final ToolTip toolTip = new ToolTip();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RectF> barRects = new ArrayList<>();
    private final List<BarPosition> barPositions = new ArrayList<>();
    private boolean listenItemClick;

    @Override
    public XEnum.ChartType getType() {
        return XEnum.ChartType.BAR;
    }

    public void setDataSource(List<BarData> dataSource) {
        this.dataSource = dataSource;
    }

    public Bar getBar() {
        return bar;
    }

    /** TICKMARKS: each bar group is centred on its category's tick, the only placement here. */
    public void setBarCenterStyle(XEnum.BarCenterStyle style) {
    }

    public void ActiveListenItemClick() {
        listenItemClick = true;
    }

    public void DeactiveListenItemClick() {
        listenItemClick = false;
    }

    public boolean getListenItemClickStatus() {
        return listenItemClick;
    }

    /** The bar drawn at (x, y) by the last render, or null. */
    public BarPosition getPositionRecord(float x, float y) {
        for (int i = 0; i < barRects.size(); i++) {
            if (barRects.get(i).contains(x, y)) {
                return barPositions.get(i);
            }
        }
        return null;
    }

    public ToolTip getToolTip() {
        return toolTip;
    }

    @Override
    protected boolean renderPlot(Canvas canvas) {
        drawAxes(canvas, true);
        barRects.clear();
        barPositions.clear();
        int series = dataSource == null ? 0 : dataSource.size();
        if (series == 0) {
            return true;
        }
        RectF plot = plotArea.rect;
        float slot = plot.width() / Math.max(1, categories.size());
        float barSlot = slot * bar.tickSpacePercent / series;
        float barWidth = barSlot * (1 - bar.innerMargin);
        Paint labelPaint = bar.getItemLabelPaint();
        List<String> keys = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int s = 0; s < series; s++) {
            BarData data = dataSource.get(s);
            List<Double> values = data.getDataSet();
            for (int i = 0; values != null && i < values.size(); i++) {
                double value = values.get(i) == null ? 0 : values.get(i);
                float left = categoryX(i, true) - slot * bar.tickSpacePercent / 2 + s * barSlot + (barSlot - barWidth) / 2;
                RectF rect = new RectF(left, valueY(value), left + barWidth, plot.bottom);
                barPaint.setColor(data.colorAt(i));
                // Every style but ROUNDBAR with a radius above 0 is drawn as a plain filled
                // rectangle here, while the library gives its other bar styles, such as outline or
                // gradient, their own look.
                if (bar.style == XEnum.BarStyle.ROUNDBAR && bar.roundRadius > 0) {
                    canvas.drawRoundRect(rect, bar.roundRadius, bar.roundRadius, barPaint);
                } else {
                    canvas.drawRect(rect, barPaint);
                }
                barRects.add(rect);
                barPositions.add(new BarPosition(s, i));
                if (bar.itemLabelVisible) {
                    float labelY = bar.itemLabelStyle == XEnum.ItemLabelStyle.OUTER
                            ? rect.top - 4 : rect.top + labelPaint.getTextSize();
                    canvas.drawText(formatItemLabel(value), rect.centerX(), labelY, labelPaint);
                }
            }
            keys.add(data.key);
            colors.add(data.color);
        }
        drawLegend(canvas, keys, colors);
        toolTip.draw(canvas);
        return true;
    }
}
