// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

import android.graphics.Paint;

/** Titles beside the data axis (left) and under the category axis (lower). */
public class AxisTitle {
    String left;
    String lower;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    AxisTitle() {
        paint.setTextSize(20);
        paint.setColor(0xff555555);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLeftTitle(String title) {
        left = title;
    }

    public void setLowerTitle(String title) {
        lower = title;
    }
}
