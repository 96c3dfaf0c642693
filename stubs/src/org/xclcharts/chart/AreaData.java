// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

import org.xclcharts.renderer.XEnum;

import java.util.List;

/** One series of an area chart: a line over the categories, filled down to the axis. */
public class AreaData {
    final String key;
    final List<Double> dataSet;
    final int lineColor;
    final int areaColor;
    XEnum.DotStyle dotStyle = XEnum.DotStyle.DOT;
    boolean gradient;
    int beginColor;
    int endColor;

    public AreaData(String key, List<Double> dataSet, int lineColor, int areaColor) {
        this.key = key;
        this.dataSet = dataSet;
        this.lineColor = lineColor;
        this.areaColor = areaColor;
        beginColor = areaColor;
        endColor = areaColor;
    }

    public void setDotStyle(XEnum.DotStyle style) {
        dotStyle = style;
    }

    public void setApplayGradient(boolean gradient) {
        this.gradient = gradient;
    }

    public void setAreaBeginColor(int color) {
        beginColor = color;
    }

    public void setAreaEndColor(int color) {
        endColor = color;
    }

    /** VERTICAL: the gradient runs from the top of the plot (begin) to the axis (end). */
    public void setGradientDirection(XEnum.Direction direction) {
    }
}
