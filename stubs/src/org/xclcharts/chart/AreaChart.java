// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

/** Lines through each series' values, straight or smoothed, with the area below them filled. */
public class AreaChart extends AxisChart {
    private List<AreaData> dataSource = new ArrayList<>();
    private XEnum.CrurveLineStyle lineStyle = XEnum.CrurveLineStyle.BEZIERCURVE;
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int areaAlpha = 100;

    public AreaChart() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);
    }

    @Override
    public XEnum.ChartType getType() {
        return XEnum.ChartType.AREA;
    }

    public void setDataSource(List<AreaData> dataSource) {
        this.dataSource = dataSource;
    }

    public void setCrurveLineStyle(XEnum.CrurveLineStyle style) {
        lineStyle = style;
    }

    public Paint getAreaFillPaint() {
        return areaPaint;
    }

    public void setAreaAlpha(int alpha) {
        areaAlpha = alpha;
    }

    @Override
    protected boolean renderPlot(Canvas canvas) {
        drawAxes(canvas, false);
        RectF plot = plotArea.rect;
        List<String> keys = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (AreaData data : dataSource == null ? new ArrayList<AreaData>() : dataSource) {
            List<Double> values = data.dataSet;
            if (values == null || values.isEmpty()) {
                continue;
            }
            Path line = new Path();
            float prevX = 0;
            float prevY = 0;
            for (int i = 0; i < values.size(); i++) {
                float x = categoryX(i, false);
                float y = valueY(values.get(i) == null ? 0 : values.get(i));
                if (i == 0) {
                    line.moveTo(x, y);
                } else if (lineStyle == XEnum.CrurveLineStyle.BEZIERCURVE) {
                    float midX = (prevX + x) / 2;
                    line.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            Path area = new Path(line);
            area.lineTo(prevX, plot.bottom);
            area.lineTo(categoryX(0, false), plot.bottom);
            area.close();
            areaPaint.setShader(data.gradient ? new LinearGradient(0, plot.top, 0, plot.bottom,
                    data.beginColor, data.endColor, Shader.TileMode.CLAMP) : null);
            areaPaint.setColor(data.areaColor);
            areaPaint.setAlpha(areaAlpha);
            canvas.drawPath(area, areaPaint);
            linePaint.setColor(data.lineColor);
            canvas.drawPath(line, linePaint);
            // Any style but HIDE gives the same circle of radius 4, stroked in the line colour,
            // while the library draws the shape each dot style names, such as a ring or a
            // triangle.
            if (data.dotStyle != XEnum.DotStyle.HIDE) {
                for (int i = 0; i < values.size(); i++) {
                    canvas.drawCircle(categoryX(i, false), valueY(values.get(i) == null ? 0 : values.get(i)), 4, linePaint);
                }
            }
            keys.add(data.key);
            colors.add(data.lineColor);
        }
        drawLegend(canvas, keys, colors);
        return true;
    }
}
