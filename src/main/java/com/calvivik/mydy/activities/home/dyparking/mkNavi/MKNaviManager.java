package com.calvivik.mydy.activities.home.dyparking.mkNavi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.calvivik.mydy.uilib.protocol.MKWebPage;

import java.util.ArrayList;
import java.util.List;

public class MKNaviManager {

    private static final String GOOGLE_APP_PAKAGE = "com.google.android.apps.maps";
    private static final String BAIDU_APP_PAKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_APP_PAKAGE = "com.autonavi.minimap";
    private static final String TENXUN_APP_PAKAGE = "com.tencent.map";
    private static final String TAG = "MKNaviManager";

    /**
     * 启动百度app导航
     *
     * @param activity
     * @param start      开始位置
     * @param end        结束位置
     * @param startTitle 开始位置title
     * @param endTitle   结束位置title
     */
    public static void startBaiduAppNavi(Activity activity, LatLng start, LatLng end, String startTitle, String endTitle) {
        // If the package is missing, the user only gets a toast asking to install Baidu navigation
        // from the store.
        if (isAppInstalled(activity, BAIDU_APP_PAKAGE)) {
            //检查是否安装百度导航
            NaviParaOption para = new NaviParaOption()
                    .startPoint(start).endPoint(end)
                    .startName(startTitle).endName(endTitle);
            try {
                // The SDK's not-supported exception is caught and only printed, so in that case
                // nothing is shown to the user.
                BaiduMapNavigation.openBaiduMapNavi(para, activity);
            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, "未安装百度导航，请前往商店下载安装", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 启动高德app导航
     *
     * @param activity
     * @param start
     * @param end
     * @param startTitle
     * @param endTitle
     */
    public static void startGaodeAppNavi(Activity activity, LatLng start, LatLng end, String startTitle, String endTitle) {
        if (isAppInstalled(activity, GAODE_APP_PAKAGE)) {
            // Converts the end point from Baidu to Gaode coordinates. Index 1 of the result is
            // passed as latitude and index 0 as longitude. dev "0" tells Gaode the point is
            // already in its own coordinates.
            double[] destination = MKLLTranslate.bdToGaoDe(end.latitude, end.longitude);
            redirectToGaodeNavi(activity, "DYPARK", endTitle, destination[1] + "", destination[0] + "", "0", "0");
        } else {
            Toast.makeText(activity, "未安装高德导航，请前往商店下载安装", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a Baidu direction URL with both points given as latlng plus name, in driving mode
     * with html output. It then shows the page in MKWebPage through the URL, title and flag
     * extras.
     */
    private static void startBaiduWebNavi(Context activity, LatLng start, LatLng end, String startTitle, String endTitle) {
        String latlngShort = "https://api.map.baidu.com/direction?" +
                "origin=latlng:" + start.latitude + "," + start.longitude + "|name:" + startTitle +
                "&destination=latlng:" + end.latitude + "," + end.longitude + "|name:" + endTitle +
                "&&mode=driving&region=丹阳&output=html&src=丹阳交通行|丹阳行";
        Intent intent = new Intent(activity, MKWebPage.class);
        intent.putExtra("URL", latlngShort);
        intent.putExtra("title", "百度导航");
        intent.putExtra("flag", "show");
        activity.startActivity(intent);
    }

    /**
     * 检查是否安装该app
     *
     * @param ctx
     * @param pkName
     * @return
     */
    private static boolean isAppInstalled(Context ctx, String pkName) {

        // Flag 0 requests only basic package info. The names are collected and searched linearly,
        // and a null list counts as not installed.
        final PackageManager packageManager = ctx.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(
                0);
        List<String> pName = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pn = packageInfos.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(pkName);
    }


    /**
     * @param sourceApplication (必填) 第三方调用应用名称。如"amap"
     * @param dlat              终点纬度。参数需进行 float 转换。参数范围：[-90, 90]
     * @param dlon              终点经度。参数需进行 float 转换。参数范围：[-180, 180]
     * @param dname             终点名称（可选，缺省则使用坐标点代替）
     * @param dev               是否坐标系转换。 dev=0:输入的终点为高德坐标 dev=1:输入的终点为GPS坐标
     * @param t                 算路方式 t=0:推荐路线 t=1:躲避拥堵 t=2:不走高速 t=3:避免收费 t=4:高速优先 t=5 不坐轮渡
     */
    public static void toGaoDeRoute(Context context,
                                    String sourceApplication,
                                    String sid, String sla, String slon,
                                    String sname,
                                    String did,
                                    String dlat, String dlon, String dName,
                                    String dev, String t) {

        // Start fields are appended only when non-empty. The destination fields, dev and t are
        // always appended, and StringBuffer writes a null among them as the text null.
        StringBuffer uri = new StringBuffer("androidamap://route/plan?");

        uri.append("sourceApplication=").append(sourceApplication);
        if (!TextUtils.isEmpty(sid)) {
            uri.append("&sid=").append(sid);
        }
        if (!TextUtils.isEmpty(sla)) {
            uri.append("&sla=").append(sla);
        }
        if (!TextUtils.isEmpty(sla)) {
            uri.append("&sla=").append(sla);
        }
        if (!TextUtils.isEmpty(slon)) {
            uri.append("&slon=").append(slon);
        }
        if (!TextUtils.isEmpty(sname)) {
            uri.append("&sname=").append(sname);
        }
        if (!TextUtils.isEmpty(did)) {
            uri.append("&did=").append(did);
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dName=").append(dName).append("&dev=").append(dev).append("&t=").append(t);
        // No package is set, so any app registered for the androidamap scheme may handle the
        // intent. If none is installed, startActivity throws ActivityNotFoundException.
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        Uri uriData = Uri.parse(uri.toString());
        intent.setData(uriData);
        context.startActivity(intent);
    }


    /**
     * @param sourceApplication 必填 第三方调用应用
     * @param poiName           精确的poi点 如肯德基
     * @param lat               终点坐标 lat纬度
     * @param lon               终点坐标 lon经度
     * @param dev               0 表示lat,lon是高德地图坐标系的坐标，1表示lat,lon是gps坐标系坐标
     * @param style             导航方式(0 速度快; 1 费用少 ; 2 路程短; 3 不走高速；4 躲避拥堵； 5 不走高速且避免收费；6 不走高速且躲避拥堵；7 躲避收费和拥堵；8 不走高速躲避收费和拥堵))
     */
    public static void redirectToGaodeNavi(Context context, String sourceApplication, String poiName, String lat, String lon, String dev, String style) {
        StringBuffer uri = new StringBuffer("androidamap://navi?");
        uri.append("sourceApplication=").append(sourceApplication);
        if (!TextUtils.isEmpty(poiName)) {
            uri.append("&poiname=").append(poiName);
        }
        uri.append("&lat=").append(lat);
        uri.append("&lon=").append(lon);
        uri.append("&dev=").append(dev);
        uri.append("&style=").append(style);


        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri.toString()));
        // Pinning the package means only the Gaode app can receive the intent. Without it
        // installed, startActivity throws ActivityNotFoundException, which startGaodeAppNavi
        // avoids by checking first.
        intent.setPackage("com.autonavi.minimap");

        context.startActivity(intent);
    }
}
