// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

import java.util.List;

/** One series of bars: a value per category, with one colour or a colour per value. */
public class BarData {
    final String key;
    private final List<Double> dataSet;
    final List<Integer> dataColors;
    final int color;

    public BarData(String key, List<Double> dataSet, List<Integer> dataColors, Integer color) {
        this.key = key;
        this.dataSet = dataSet;
        this.dataColors = dataColors;
        this.color = color;
    }

    public BarData(String key, List<Double> dataSet, Integer color) {
        this(key, dataSet, null, color);
    }

    public List<Double> getDataSet() {
        return dataSet;
    }

    int colorAt(int i) {
        return dataColors != null && i < dataColors.size() ? dataColors.get(i) : color;
    }
}
