// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.common;

public interface IFormatterDoubleCallBack {
    String doubleFormatter(Double value);
}
