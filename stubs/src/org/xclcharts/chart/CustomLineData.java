// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

/** A custom reference line; the app only declares lists of them. */
public class CustomLineData {
}
