// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.xclcharts.common.DrawHelper;
import org.xclcharts.common.IFormatterDoubleCallBack;

import java.util.ArrayList;
import java.util.List;

/** Charts over a vertical data axis and a horizontal category axis. */
public abstract class AxisChart extends XChart {
    private final XYAxis dataAxis = new XYAxis();
    private final XYAxis categoryAxis = new XYAxis();
    private final AxisTitle axisTitle = new AxisTitle();
    private final PlotGrid plotGrid = new PlotGrid();
    List<String> categories = new ArrayList<>();
    private IFormatterDoubleCallBack itemLabelFormatter;

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public XYAxis getDataAxis() {
        return dataAxis;
    }

    public XYAxis getCategoryAxis() {
        return categoryAxis;
    }

    public AxisTitle getAxisTitle() {
        return axisTitle;
    }

    public PlotGrid getPlotGrid() {
        return plotGrid;
    }

    public void setItemLabelFormatter(IFormatterDoubleCallBack formatter) {
        itemLabelFormatter = formatter;
    }

    String formatItemLabel(double value) {
        return itemLabelFormatter == null ? Double.toString(value) : itemLabelFormatter.doubleFormatter(value);
    }

    /** Height on the canvas of a data value, clamped to the axis range. */
    float valueY(double value) {
        RectF plot = plotArea.rect;
        double span = dataAxis.max - dataAxis.min;
        double share = span <= 0 ? 0 : (Math.max(dataAxis.min, Math.min(dataAxis.max, value)) - dataAxis.min) / span;
        return (float) (plot.bottom - share * plot.height());
    }

    /** Centre of category i: the middle of its slot (slots) or evenly from edge to edge (points). */
    float categoryX(int i, boolean slots) {
        RectF plot = plotArea.rect;
        int n = Math.max(1, categories.size());
        if (slots) {
            return plot.left + plot.width() * (i + 0.5f) / n;
        }
        return n == 1 ? plot.centerX() : plot.left + plot.width() * i / (n - 1);
    }

    /** Grid, axis lines, tick marks, tick labels and axis titles. */
    void drawAxes(Canvas canvas, boolean slots) {
        RectF plot = plotArea.rect;
        DrawHelper draw = DrawHelper.getInstance();
        int steps = dataAxis.steps > 0 ? (int) Math.min(1000, Math.floor((dataAxis.max - dataAxis.min) / dataAxis.steps)) : 0;
        for (int s = 0; s <= steps; s++) {
            double value = dataAxis.min + s * dataAxis.steps;
            float y = valueY(value);
            if (plotGrid.horizontal && s > 0) {
                canvas.drawLine(plot.left, y, plot.right, y, plotGrid.horizontalPaint);
            }
            if (dataAxis.visible) {
                if (dataAxis.tickMarksVisible) {
                    canvas.drawLine(plot.left - 6, y, plot.left, y, dataAxis.getTickMarksPaint());
                }
                String label = dataAxis.format(Double.toString(value));
                float x = plot.left - dataAxis.tickLabelMargin - dataAxis.getTickLabelPaint().measureText(label);
                draw.drawRotateText(label, x, y + dataAxis.getTickLabelPaint().getTextSize() / 3,
                        dataAxis.tickLabelRotateAngle, canvas, dataAxis.getTickLabelPaint());
            }
        }
        for (int i = 0; i < categories.size(); i++) {
            float x = categoryX(i, slots);
            if (plotGrid.vertical) {
                canvas.drawLine(x, plot.top, x, plot.bottom, plotGrid.verticalPaint);
            }
            if (categoryAxis.visible) {
                if (categoryAxis.tickMarksVisible) {
                    canvas.drawLine(x, plot.bottom, x, plot.bottom + 6, categoryAxis.getTickMarksPaint());
                }
                String label = categoryAxis.format(categories.get(i));
                float width = categoryAxis.getTickLabelPaint().measureText(label);
                float y = plot.bottom + categoryAxis.tickLabelMargin + categoryAxis.getTickLabelPaint().getTextSize();
                draw.drawRotateText(label, x - width / 2, y, categoryAxis.tickLabelRotateAngle, canvas,
                        categoryAxis.getTickLabelPaint());
            }
        }
        if (dataAxis.visible && dataAxis.lineVisible) {
            canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, dataAxis.getAxisPaint());
        }
        if (categoryAxis.visible && categoryAxis.lineVisible) {
            canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, categoryAxis.getAxisPaint());
        }
        if (axisTitle.lower != null && !axisTitle.lower.isEmpty()) {
            canvas.drawText(axisTitle.lower, plot.centerX(), plot.bottom + axisTitle.paint.getTextSize() * 3, axisTitle.paint);
        }
        if (axisTitle.left != null && !axisTitle.left.isEmpty()) {
            draw.drawRotateText(axisTitle.left, axisTitle.paint.getTextSize(), plot.centerY(), -90, canvas, axisTitle.paint);
        }
    }
}
