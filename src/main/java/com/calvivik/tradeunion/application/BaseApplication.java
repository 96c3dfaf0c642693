/*
 * appContext is null until onCreate runs, so getAppContext returns null to anything that calls it
 * earlier.
 */
package com.calvivik.tradeunion.application;

import android.app.Application;
import android.content.Context;

import com.calvivik.tradeunion.common.CommonApi;

import java.io.File;

/**
 * Application base of the trade-union module: keeps the application context for code that has none
 * of its own (the Retrofit client, CommonApi toasts) and names the base of the temp files uploads
 * pass through (CommonApi.PIC_TEMP_URL). The app's own Application extends it.
 */
public class BaseApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // PIC_TEMP_URL has no value before this line. The file sits in the cache directory, which
        // the system may clear.
        CommonApi.PIC_TEMP_URL = getCacheDir().getPath() + File.separator + "ghUploadPic.png";
    }

    public static Context getAppContext() {
        return appContext;
    }
}
