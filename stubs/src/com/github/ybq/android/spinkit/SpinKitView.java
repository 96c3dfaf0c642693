// Stand-in for SpinKit (com.github.ybq.android.spinkit), written from the app's calls.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A loading spinner: here the platform's indeterminate progress bar. */
public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Style attributes are ignored: this shows the platform spinner, not the SpinKit animation
        // the real view draws.
        setIndeterminate(true);
    }
}
