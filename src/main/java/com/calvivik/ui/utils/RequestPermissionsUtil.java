/*
 * Checks and requests runtime permissions through the PackageManager and
 * Activity.requestPermissions. A check compares checkPermission for the app's own package with
 * PERMISSION_GRANTED. The check methods call ICallBack.success at once when the permission is held
 * or the API level is below 23. Otherwise they start a system request with authBaseRequestCode,
 * whose answer arrives in the activity's onRequestPermissionsResult rather than here.
 */
package com.calvivik.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class RequestPermissionsUtil {
    /**
     * Both request methods use this code 1, so the activity cannot tell their answers apart by
     * request code alone.
     */
    public static final int authBaseRequestCode = 1;
    private static final String[] authBaseArr = {
            Permissions.READ_PERMISSIONS_STORAGE,
            Permissions.WRITE_EXTERNAL_STORAGE,
            Permissions.ACCESS_FINE_LOCATION,
            Permissions.READ_PHONE_STATE,
            Permissions.CAMERA
    };
    public static class Permissions {
        public static final String READ_PERMISSIONS_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
        public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
        public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
        public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
        public static final String CAMERA = "android.permission.CAMERA";
    }

    private static boolean hasBasePhoneAuth (Context cxt ) {
        PackageManager pm = cxt.getPackageManager();
        boolean auth = true;
        // Stops at the first denied permission and returns true only when all five entries in
        // authBaseArr are granted.
        for (String permission : authBaseArr) {
            auth = pm.checkPermission(permission, cxt.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if (!auth) {
                break;
            }
        }
        return auth;
    }
    /**
     * 判断是否有权限
     */
    public static boolean hasWriteExternalStoragePermission(Context cxt) {
        return cxt.getPackageManager().
                checkPermission(Permissions.WRITE_EXTERNAL_STORAGE, cxt.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * 检查权限
     */
    public void checkWriteExternalStoragePermission(Activity context, RequestPermissionsUtil.ICallBack callBack) {
        // Unlike the others, this is an instance method, so it needs a RequestPermissionsUtil
        // object. When a request is started, neither callback runs here.
        if (Build.VERSION.SDK_INT >= 23) {
            if (! hasWriteExternalStoragePermission(context)) {
                String [] permissions = {
                        Permissions.WRITE_EXTERNAL_STORAGE
                };
                context.requestPermissions(permissions ,authBaseRequestCode);
            }else {
                callBack.success();
            }
        }else {
            callBack.success();
        }
    }
    /**
     * 判断是否有权限
     */
    public static boolean hasGPSPermission(Context cxt) {
        return cxt.getPackageManager().
                checkPermission(Permissions.ACCESS_FINE_LOCATION, cxt.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * 检查权限
     */
    public static void checkGPSPermission(Activity context, RequestPermissionsUtil.ICallBack callBack) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (! hasGPSPermission(context)) {
                String [] permissions = {
                        Permissions.ACCESS_FINE_LOCATION
                };
                context.requestPermissions(permissions ,authBaseRequestCode);
                // fail runs right after the request is started, before the user answers; a later
                // grant is seen through onRequestPermissionsResult.
                callBack.fail();
            }else {
                callBack.success();
            }
        }else {
            callBack.success();
        }
    }

    public interface ICallBack {
        void success();
        void fail();
    }
}
