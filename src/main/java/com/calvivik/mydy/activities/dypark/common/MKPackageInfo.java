/*
 * Asks the package manager for this app's own package and returns its versionName. A null name and
 * a NameNotFoundException both become an empty string, so callers never get null.
 */
package com.calvivik.mydy.activities.dypark.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version name of the installed app, or "" when the package cannot be read.
 */
public class MKPackageInfo {

    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
