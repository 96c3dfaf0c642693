// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/** Text lines in a box at a point, drawn with the next render and then dropped. */
public class ToolTip {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> lines = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private float x;
    private float y;

    ToolTip() {
        backgroundPaint.setColor(0xffffffff);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xff888888);
    }

    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    public Paint getBorderPaint() {
        return borderPaint;
    }

    public void setCurrentXY(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void addToolTip(String text, Paint paint) {
        lines.add(text);
        paints.add(paint);
    }

    void draw(Canvas canvas) {
        if (lines.isEmpty()) {
            return;
        }
        float width = 0;
        float height = 0;
        for (int i = 0; i < lines.size(); i++) {
            width = Math.max(width, paints.get(i).measureText(lines.get(i)));
            height += paints.get(i).getTextSize() * 1.3f;
        }
        canvas.drawRect(x, y - height - 8, x + width + 16, y, backgroundPaint);
        canvas.drawRect(x, y - height - 8, x + width + 16, y, borderPaint);
        float lineY = y - height - 4;
        for (int i = 0; i < lines.size(); i++) {
            lineY += paints.get(i).getTextSize() * 1.3f;
            canvas.drawText(lines.get(i), x + 8, lineY - 4, paints.get(i));
        }
        lines.clear();
        paints.clear();
    }
}
