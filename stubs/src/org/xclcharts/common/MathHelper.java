// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.common;

import android.graphics.PointF;

public final class MathHelper {
    private static final MathHelper INSTANCE = new MathHelper();

    public static MathHelper getInstance() {
        return INSTANCE;
    }

    /** The point at radius r and angle degrees (clockwise from 3 o'clock, as Canvas arcs) around (cx, cy). */
    public PointF calcArcEndPointXY(float cx, float cy, float r, float angle) {
        double radians = Math.toRadians(angle);
        return new PointF((float) (cx + r * Math.cos(radians)), (float) (cy + r * Math.sin(radians)));
    }
}
