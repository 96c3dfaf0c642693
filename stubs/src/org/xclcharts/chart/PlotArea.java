// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

import android.graphics.RectF;

/** The chart range less its padding: where the plot is drawn. */
public class PlotArea {
    final RectF rect = new RectF();

    public float getCenterX() {
        return rect.centerX();
    }

    public float getCenterY() {
        return rect.centerY();
    }
}
