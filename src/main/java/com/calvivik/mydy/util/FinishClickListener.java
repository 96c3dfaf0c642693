/*
 * A click listener that finishes the activity passed to its constructor whichever view was
 * clicked. A null activity makes clicks do nothing.
 */
package com.calvivik.mydy.util;

import android.app.Activity;
import android.view.View;

public class FinishClickListener implements View.OnClickListener {

    private final Activity activity;

    public FinishClickListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity != null){
            activity.finish();
        }
    }

}
