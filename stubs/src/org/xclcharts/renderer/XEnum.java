// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.renderer;

/**
 * Each enum lists only the constants the app uses; the XCLCharts XEnum enums have many more.
 */
public final class XEnum {
    private XEnum() {
    }

    public enum AxisLineStyle { NONE }

    public enum BarCenterStyle { TICKMARKS }

    public enum BarStyle { FILL, ROUNDBAR }

    public enum ChartType { PIE, ROSE, BAR, AREA }

    public enum CrurveLineStyle { BEZIERCURVE, BEELINE }

    public enum Direction { VERTICAL }

    public enum DotStyle { DOT, HIDE }

    public enum HorizontalAlign { LEFT, CENTER, RIGHT }

    public enum ItemLabelStyle { INNER, OUTER }

    public enum LabelLineFeed { NORMAL }

    public enum LegendType { ROW, COLUMN }

    public enum LineStyle { SOLID, DOT }

    public enum PanMode { HORIZONTAL }

    public enum SliceLabelStyle { INSIDE, OUTSIDE }

    public enum VerticalAlign { TOP, MIDDLE, BOTTOM }
}
