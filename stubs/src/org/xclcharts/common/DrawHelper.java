// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.common;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class DrawHelper {
    private static final DrawHelper INSTANCE = new DrawHelper();

    public static DrawHelper getInstance() {
        return INSTANCE;
    }

    public float getPaintFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (float) Math.ceil(fm.descent - fm.ascent);
    }

    /** Draws text at (x, y), turned by angle degrees about that point. */
    public void drawRotateText(String text, float x, float y, float angle, Canvas canvas, Paint paint) {
        if (text == null || text.isEmpty()) {
            return;
        }
        if (angle == 0) {
            canvas.drawText(text, x, y, paint);
            return;
        }
        canvas.save();
        canvas.rotate(angle, x, y);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }
}
