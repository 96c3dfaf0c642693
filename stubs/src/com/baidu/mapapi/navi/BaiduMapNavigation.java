// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Hands the route to the Baidu Maps app through its URI scheme. */
public class BaiduMapNavigation {
    private static final String MAP_APP = "com.baidu.BaiduMap";

    public static void openBaiduMapNavi(NaviParaOption option, Context context)
            throws BaiduMapAppNotSupportNaviException {
        if (option == null || option.endPoint == null) {
            throw new BaiduMapAppNotSupportNaviException("no end point");
        }
        Uri.Builder uri = Uri.parse("baidumap://map/direction").buildUpon()
                .appendQueryParameter("destination", point(option.endName, option.endPoint.latitude, option.endPoint.longitude))
                .appendQueryParameter("mode", "driving");
        if (option.startPoint != null) {
            uri.appendQueryParameter("origin", point(option.startName, option.startPoint.latitude, option.startPoint.longitude));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build()).setPackage(MAP_APP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new BaiduMapAppNotSupportNaviException("Baidu Maps cannot navigate on this device");
        }
        context.startActivity(intent);
    }

    private static String point(String name, double latitude, double longitude) {
        return "latlng:" + latitude + "," + longitude + (name == null ? "" : "|name:" + name);
    }
}
