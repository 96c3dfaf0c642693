/*
 * Finds which of a fixed set of app-store apps is installed and opens an app's store detail page.
 * getAvailableAppMarket checks MARKET_PACKAGE_NAMES in array order through isAvilible and returns
 * the first one installed, which can then be passed as marketPkg to launchAppDetail.
 */
package com.calvivik.mydy.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AppMarketUpdateUtil {
    //各大应用市场包名
    private static final String[] MARKET_PACKAGE_NAMES = {"com.huawei.appmarket", "com.oppo.market", "com.bbk.appstore", "com.qihoo.appstore", "com.baidu.appsearch", "com.xiaomi.market"};


    /*
     * @param context
     * @param packageName
     * @return true 表示已安装该App
     * */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        // Flags 0 requests basic package info. Every installed package name is copied out, and the
        // target is matched with exact string equality.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    public static String getAvailableAppMarket(Context context) {
        String packageName = "";

        for (String mMARKET_PACKAGE_NAME : MARKET_PACKAGE_NAMES) {
            if (isAvilible(context, mMARKET_PACKAGE_NAME)) {

                packageName = mMARKET_PACKAGE_NAME;
                return packageName;
            }
        }

        // Returns an empty string when none of the listed stores is installed; launchAppDetail
        // treats that as having no preferred store.
        return packageName;
    }

    public static void launchAppDetail( Context context, String mPackageName, String marketPkg) {

        try {
            if (TextUtils.isEmpty(mPackageName))
                return;

            Uri uri = Uri.parse("market://details?id=" + mPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With a store package set, only that app may handle the intent. Otherwise the system
            // chooses among every handler of market URIs.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // Required when context is not an Activity, such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Throws ActivityNotFoundException when no installed app can handle the URI; the catch
            // below only prints it.
            context.startActivity(intent);


        } catch (Exception e) {
            e.printStackTrace();

        }

    }
}
