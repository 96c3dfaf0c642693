package com.calvivik.ui.activity.view;

import org.xclcharts.chart.BarChart;

/**
 * The bar chart SimpleBarChart3DView draws; it takes every setting of BarChart.
 */
public class BarChart3D extends BarChart {
}
