// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.renderer.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.renderer.XEnum;

import java.util.List;

/** Colour keys with labels, in a row or a column, placed inside the plot area. */
public class PlotLegend {
    private boolean visible = true;
    private boolean box;
    private XEnum.LegendType type = XEnum.LegendType.ROW;
    private XEnum.HorizontalAlign horizontalAlign = XEnum.HorizontalAlign.CENTER;
    private XEnum.VerticalAlign verticalAlign = XEnum.VerticalAlign.BOTTOM;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlotLegend() {
        paint.setTextSize(22);
    }

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    public void showBox() {
        box = true;
    }

    public void setType(XEnum.LegendType type) {
        this.type = type;
    }

    public void setHorizontalAlign(XEnum.HorizontalAlign align) {
        horizontalAlign = align;
    }

    public void setVerticalAlign(XEnum.VerticalAlign align) {
        verticalAlign = align;
    }

    /** Draws one key per non-empty label, used by the charts after their plot. */
    public void draw(Canvas canvas, RectF plot, List<String> labels, List<Integer> colors) {
        if (!visible) {
            return;
        }
        float line = paint.getTextSize() * 1.5f;
        float key = paint.getTextSize();
        float width = 0;
        float height = 0;
        int count = 0;
        for (String label : labels) {
            if (label == null || label.isEmpty()) {
                continue;
            }
            float itemWidth = key * 1.5f + paint.measureText(label) + key;
            width = type == XEnum.LegendType.COLUMN ? Math.max(width, itemWidth) : width + itemWidth;
            height = type == XEnum.LegendType.COLUMN ? height + line : line;
            count++;
        }
        if (count == 0) {
            return;
        }
        float x = horizontalAlign == XEnum.HorizontalAlign.LEFT ? plot.left
                : horizontalAlign == XEnum.HorizontalAlign.RIGHT ? plot.right - width : plot.centerX() - width / 2;
        float y = verticalAlign == XEnum.VerticalAlign.TOP ? plot.top
                : verticalAlign == XEnum.VerticalAlign.MIDDLE ? plot.centerY() - height / 2 : plot.bottom - height;
        if (box) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xff888888);
            canvas.drawRect(x - 4, y - 4, x + width + 4, y + height + 4, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        float cx = x;
        float cy = y;
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            if (label == null || label.isEmpty()) {
                continue;
            }
            paint.setColor(colors.get(i));
            canvas.drawRect(cx, cy + (line - key) / 2, cx + key, cy + (line + key) / 2, paint);
            paint.setColor(0xff333333);
            canvas.drawText(label, cx + key * 1.5f, cy + line / 2 + key / 3, paint);
            if (type == XEnum.LegendType.COLUMN) {
                cy += line;
            } else {
                cx += key * 2.5f + paint.measureText(label);
            }
        }
    }
}
