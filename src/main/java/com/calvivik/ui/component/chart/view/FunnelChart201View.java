/*
 * Has no render override, so only its class name appears on screen.
 */
package com.calvivik.ui.component.chart.view;

import android.content.Context;

/**
 * Entry of ChartsActivity's demo list; shows the DemoView placeholder.
 */
public class FunnelChart201View extends DemoView {

    public FunnelChart201View(Context context) {
        super(context);
    }
}
