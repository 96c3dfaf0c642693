// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls.
package com.baidu.mapapi;

import android.content.Context;

/** Keeps the application context for the other map classes; there is no native engine. */
public class SDKInitializer {
    private static Context sContext;
    private static CoordType sCoordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Kept here but never read; in the SDK it sets the coordinate type that all map APIs use.
     */
    public static void setCoordType(CoordType coordType) {
        sCoordType = coordType;
    }

    /** The context given to initialize, or null before it. */
    public static Context getContext() {
        return sContext;
    }
}
