/*
 * Holds the settings of a square block, a style string and a list of line strings, which are
 * stored and returned by reference through plain setters and getters. toString lists both values.
 */
package com.calvivik.mydy.entity.news;

import java.util.List;

public class NoneSquareEntity {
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

    /**
     * Prints under the label "TSH_NoneSquare" rather than the class name, so log searches must use
     * that text; a null squareLines prints as "null".
     */
    @Override
    public String toString() {
        return "TSH_NoneSquare{" +
                "squareStyle='" + squareStyle + '\'' +
                ", squareLines=" + squareLines +
                '}';
    }
}
