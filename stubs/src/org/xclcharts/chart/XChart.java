// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotLegend;

import java.util.ArrayList;
import java.util.List;

/** Base of the charts: size, padding, background, titles and legend; subclasses draw the plot. */
public abstract class XChart {
    protected final PlotArea plotArea = new PlotArea();
    private final PlotLegend legend = new PlotLegend();
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final List<String> subtitles = new ArrayList<>();
    private float width;
    private float height;
    private float paddingLeft;
    private float paddingTop;
    private float paddingRight;
    private float paddingBottom;
    private String title;
    private XEnum.HorizontalAlign titleAlign = XEnum.HorizontalAlign.CENTER;
    private boolean applyBackground;

    protected XChart() {
        titlePaint.setTextSize(28);
        titlePaint.setColor(0xff333333);
    }

    public abstract XEnum.ChartType getType();

    public void setChartRange(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setPadding(float left, float top, float right, float bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addSubtitle(String subtitle) {
        if (subtitle != null && !subtitle.isEmpty()) {
            subtitles.add(subtitle);
        }
    }

    public void setTitleAlign(XEnum.HorizontalAlign align) {
        titleAlign = align;
    }

    public PlotLegend getPlotLegend() {
        return legend;
    }

    public void setApplyBackgroundColor(boolean apply) {
        applyBackground = apply;
    }

    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    /** The stand-in draws a fixed view: panning and precision modes change nothing. */
    public void disablePanMode() {
    }

    public void disableHighPrecision() {
    }

    public void setPlotPanMode(XEnum.PanMode mode) {
    }

    protected boolean validateParams() {
        return plotArea.rect.width() > 0 && plotArea.rect.height() > 0;
    }

    public boolean render(Canvas canvas) {
        plotArea.rect.set(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom);
        if (!validateParams()) {
            return false;
        }
        if (applyBackground) {
            canvas.drawRect(0, 0, width, height, backgroundPaint);
        }
        float y = titlePaint.getTextSize() * 1.2f;
        List<String> titles = new ArrayList<>(subtitles);
        if (title != null && !title.isEmpty()) {
            titles.add(0, title);
        }
        for (String text : titles) {
            float textWidth = titlePaint.measureText(text);
            float x = titleAlign == XEnum.HorizontalAlign.LEFT ? paddingLeft
                    : titleAlign == XEnum.HorizontalAlign.RIGHT ? width - paddingRight - textWidth : (width - textWidth) / 2;
            canvas.drawText(text, x, y, titlePaint);
            y += titlePaint.getTextSize() * 1.2f;
        }
        return renderPlot(canvas);
    }

    protected abstract boolean renderPlot(Canvas canvas);

    protected void drawLegend(Canvas canvas, List<String> labels, List<Integer> colors) {
        legend.draw(canvas, plotArea.rect, labels, colors);
    }

    /**
     * This stub does plain float arithmetic in add, sub, mul and div, and div gives 0 for a zero
     * divisor, whereas XCLCharts passes these sums through its math helper in high-precision
     * decimal form unless that precision is disabled.
     */
    protected float add(float a, float b) {
        return a + b;
    }

    protected float sub(float a, float b) {
        return a - b;
    }

    protected float mul(float a, float b) {
        return a * b;
    }

    protected float div(float a, float b) {
        return b == 0 ? 0 : a / b;
    }
}
