/*
 * Sets a click listener that forwards each click to a BindingCommand, optionally dropping clicks
 * that come too soon after the last accepted one.
 */
package com.calvivik.lib.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import com.calvivik.lib.binding.command.BindingCommand;

/**
 * Binding adapters for plain views.
 */
public class ViewAdapter {
    /** Clicks closer together than this run the command once when throttled. */
    public static final int CLICK_INTERVAL = 1;

    /**
     * Runs the command on click; with isThrottleFirst only the first click of each
     * CLICK_INTERVAL seconds counts.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // last stays 0 until the first accepted click, so that click always runs; with
                // throttling, clicks at 1000 ms and 1500 ms run once (500 < 1000), and a click at
                // 2100 ms runs again.
                if (isThrottleFirst && last != 0 && now - last < CLICK_INTERVAL * 1000L) {
                    return;
                }
                last = now;
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }
}
