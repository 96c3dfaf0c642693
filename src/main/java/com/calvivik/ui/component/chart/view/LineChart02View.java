/*
 * Declares no state or drawing of its own; its only constructor hands the context to DemoView.
 */
package com.calvivik.ui.component.chart.view;

import android.content.Context;

/**
 * Entry of ChartsActivity's demo list; shows the DemoView placeholder.
 */
public class LineChart02View extends DemoView {

    public LineChart02View(Context context) {
        super(context);
    }
}
