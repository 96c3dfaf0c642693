// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.chart;

public class PieData {
    private final String label;
    private double percentage;
    private final int sliceColor;

    public PieData(String label, double percentage, int sliceColor) {
        this.label = label;
        this.percentage = percentage;
        this.sliceColor = sliceColor;
    }

    public String getLabel() {
        return label;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public int getSliceColor() {
        return sliceColor;
    }

    /**
     * Fixed at 0 in this stub; XCLCharts returns the angle set through setItemLabelRotateAngle.
     */
    public float getItemLabelRotateAngle() {
        return 0;
    }
}
