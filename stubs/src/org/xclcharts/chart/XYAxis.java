// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;

/** One axis of an axis chart: range and steps (data axis), line, tick marks and labels. */
public class XYAxis {
    double max = 100;
    double min = 0;
    double steps = 10;
    boolean visible = true;
    boolean lineVisible = true;
    boolean tickMarksVisible = true;
    float tickLabelRotateAngle;
    int tickLabelMargin = 10;
    private IFormatterTextCallBack labelFormatter;
    private final Paint tickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    XYAxis() {
        tickLabelPaint.setTextSize(18);
        tickLabelPaint.setColor(0xff555555);
        tickMarksPaint.setColor(0xff888888);
        axisPaint.setColor(0xff888888);
        axisPaint.setStrokeWidth(2);
    }

    public void setAxisMax(double max) {
        this.max = max;
    }

    public void setAxisMin(double min) {
        this.min = min;
    }

    public void setAxisSteps(double steps) {
        this.steps = steps;
    }

    /** Steps of the zoomed-in detail mode, which this stand-in does not have. */
    public void setDetailModeSteps(double steps) {
    }

    public void hide() {
        visible = false;
    }

    public void showAxisLine() {
        lineVisible = true;
    }

    public void hideAxisLine() {
        lineVisible = false;
    }

    public void showTickMarks() {
        tickMarksVisible = true;
    }

    public void hideTickMarks() {
        tickMarksVisible = false;
    }

    public void setLabelFormatter(IFormatterTextCallBack formatter) {
        labelFormatter = formatter;
    }

    /** The style of the line's end (NONE: a plain end, the only one drawn here). */
    public void setAxisLineStyle(XEnum.AxisLineStyle style) {
    }

    public void setTickLabelRotateAngle(float angle) {
        tickLabelRotateAngle = angle;
    }

    public void setTickLabelMargin(int margin) {
        tickLabelMargin = margin;
    }

    /** NORMAL keeps each label on one line, as all labels are drawn here. */
    public void setLabelLineFeed(XEnum.LabelLineFeed feed) {
    }

    public Paint getTickLabelPaint() {
        return tickLabelPaint;
    }

    public Paint getTickMarksPaint() {
        return tickMarksPaint;
    }

    public Paint getAxisPaint() {
        return axisPaint;
    }

    String format(String value) {
        return labelFormatter == null ? value : labelFormatter.textFormatter(value);
    }
}
