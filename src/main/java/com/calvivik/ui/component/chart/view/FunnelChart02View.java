/*
 * Draws nothing of its own, so DemoView centres this class's simple name.
 */
package com.calvivik.ui.component.chart.view;

import android.content.Context;

/**
 * Entry of ChartsActivity's demo list; shows the DemoView placeholder.
 */
public class FunnelChart02View extends DemoView {

    public FunnelChart02View(Context context) {
        super(context);
    }
}
