/*
 * Bean pairing a style string with a list of line strings; both start null, and the setter keeps
 * the caller's list reference rather than a copy.
 */
package com.calvivik.mydy.activities.dypark.simpleJson;

import java.util.List;

public class Square {

    private String squareStyle;
    private List<String> squareLines;

    public void setSquareStyle(String squareStyle) {
        this.squareStyle = squareStyle;
    }

    public String getSquareStyle() {
        return squareStyle;
    }

    public void setSquareLines(List<String> squareLines) {
        this.squareLines = squareLines;
    }

    public List<String> getSquareLines() {
        return squareLines;
    }
}
