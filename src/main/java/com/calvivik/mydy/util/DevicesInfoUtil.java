/*
 * Reads the running app's version code and version name through AppUtils and returns them
 * unchanged.
 */
package com.calvivik.mydy.util;

import com.blankj.utilcode.util.AppUtils;

public class DevicesInfoUtil {

    public static int getAppVersionCode() {
        int version = AppUtils.getAppVersionCode();
        return version;
    }

    public static String getAppVersionName() {
        return AppUtils.getAppVersionName();
    }

    private void getDeviceInfoData() {
        String versionName = AppUtils.getAppVersionName();
        int versionCode=AppUtils.getAppVersionCode();
    }

}
