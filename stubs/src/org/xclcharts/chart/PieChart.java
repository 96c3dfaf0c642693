// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import org.xclcharts.common.DrawHelper;
import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

/** Slices of a circle, each percentage/100 of 360 degrees, from mOffsetAngle clockwise. */
public class PieChart extends XChart {
    protected float mOffsetAngle = 0;
    private List<PieData> dataSource = new ArrayList<>();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XEnum.SliceLabelStyle labelStyle = XEnum.SliceLabelStyle.INSIDE;

    public PieChart() {
        labelPaint.setTextSize(22);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public XEnum.ChartType getType() {
        return XEnum.ChartType.PIE;
    }

    public void setDataSource(List<PieData> dataSource) {
        this.dataSource = dataSource;
    }

    public List<PieData> getDataSource() {
        return dataSource;
    }

    public Paint getLabelPaint() {
        return labelPaint;
    }

    public Paint geArcPaint() {
        return arcPaint;
    }

    public void setLabelStyle(XEnum.SliceLabelStyle style) {
        labelStyle = style;
    }

    public float getRadius() {
        return Math.min(plotArea.rect.width(), plotArea.rect.height()) / 2;
    }

    protected boolean validateAngle(float angle) {
        return angle > 0;
    }

    @Override
    protected boolean renderPlot(Canvas canvas) {
        if (dataSource == null || dataSource.isEmpty()) {
            return false;
        }
        float cx = plotArea.getCenterX();
        float cy = plotArea.getCenterY();
        float r = getRadius();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        // Styles other than OUTSIDE put the label at 0.6 of the radius, and every slice's label is
        // drawn, while the library can also hide labels or join them to slices with a broken line.
        float labelRadius = labelStyle == XEnum.SliceLabelStyle.OUTSIDE
                ? r + DrawHelper.getInstance().getPaintFontHeight(labelPaint) : r * 0.6f;
        float start = mOffsetAngle;
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (PieData data : dataSource) {
            float sweep = (float) (360 * data.getPercentage() / 100);
            arcPaint.setColor(data.getSliceColor());
            canvas.drawArc(oval, start, sweep, true, arcPaint);
            PointF at = MathHelper.getInstance().calcArcEndPointXY(cx, cy, labelRadius, start + sweep / 2);
            DrawHelper.getInstance().drawRotateText(data.getLabel(), at.x, at.y, data.getItemLabelRotateAngle(), canvas, labelPaint);
            start += sweep;
            labels.add(data.getLabel());
            colors.add(data.getSliceColor());
        }
        drawLegend(canvas, labels, colors);
        return true;
    }
}
