package com.calvivik.tradeunion.application;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the trade-union module: keeps the application context for code that has none
 * of its own (the Retrofit client, CommonApi toasts). The app's own Application extends it.
 */
public class BaseApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
