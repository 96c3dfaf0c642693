package com.calvivik.mydy.activities.traffic.common;

/**
 * Values shared by the traffic screens.
 */
public class MKTransactionConstant {
    /**
     * When the flight list was last refreshed (ms since the epoch); older than a minute counts as
     * out of date.
     */
    public static long AIRPLANE_TICK_REFRESH_TIME = 0;
}
