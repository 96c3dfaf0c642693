/*
 * Has no render override, so only its class name appears on screen.
 */
package com.calvivik.ui.component.chart.view;

import android.content.Context;

/**
 * Entry of ChartsActivity's demo list; shows the DemoView placeholder.
 */
public class AreaChart01View extends DemoView {

    public AreaChart01View(Context context) {
        super(context);
    }
}
