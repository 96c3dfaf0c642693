// Stand-in for XCLCharts (org.xclcharts), written from the app's calls.
package org.xclcharts.event.click;

/** Which bar a tap hit: the series (data ID) and the value within it (child ID). */
public class BarPosition {
    private final int dataID;
    private final int dataChildID;

    public BarPosition(int dataID, int dataChildID) {
        this.dataID = dataID;
        this.dataChildID = dataChildID;
    }

    public int getDataID() {
        return dataID;
    }

    public int getDataChildID() {
        return dataChildID;
    }
}
