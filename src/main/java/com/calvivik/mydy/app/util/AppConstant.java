/*
 * Holds mutable app-wide statics and two launch helpers. Class initialization runs once, on first
 * use of any member: it computes the temp picture path and fills the appKey table. redirect then
 * dispatches on appType. It starts an activity class found by appKey, passes H5 pages to
 * CommonPageFactory, sends URLs to the system browser, or calls loadWXProgress for a mini program.
 */
package com.calvivik.mydy.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.mydy.activities.convenience.LivingPaymentActivity;
import com.calvivik.mydy.activities.convenience.PraiseListActivity;
import com.calvivik.mydy.activities.dybus.AllBusWayActivity;
import com.calvivik.mydy.activities.dypark.index4.MKPage4;
import com.calvivik.mydy.activities.dypark.index5.MKForgetPwd;
import com.calvivik.mydy.activities.home.dyparking.TSHDyParkActivity;
import com.calvivik.mydy.activities.home.dyparking.parkspace.TSHParkSpacePage;
import com.calvivik.mydy.activities.home.exposure_news.ExposureNewsActivity;
import com.calvivik.mydy.activities.home.search.SearchAppsActivity;
import com.calvivik.mydy.activities.home.set_news.AskPoliticsActivity;
import com.calvivik.mydy.activities.home.tab3.MKTownMain;
import com.calvivik.mydy.activities.home.tab3.TSHCurrentTraffic;
import com.calvivik.mydy.activities.my.event.EventListActivity;
import com.calvivik.mydy.activities.traffic.MKTraffic;
import com.calvivik.mydy.app.MyApp;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.util.ToastUtils;
import com.calvivik.tradeunion.activity.main.TradeUnionMainActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * App-wide values: the bottom tab text colours, the news item shared between the topic list and
 * the exposure page, the temporary picture file, and the launch of a WeChat mini-program.
 */
public class AppConstant {
    /**
     * 底部菜单文字颜色：选中 / 未选中
     */
    public static int tab_color_on = 0xFFD0021B;
    /**
     * Both colours are mutable statics, so a change made by one screen is seen by every later
     * reader.
     */
    public static int tab_color_off = 0xFF888888;

    /**
     * 爆料页使用的专题新闻（由专题列表填入）
     */
    public static NewsListEntity.Data newsListBean = new NewsListEntity.Data();

    /**
     * 上传前临时保存处理后图片的文件
     */
    public static String TSH_TEMP_PIC_PATH = tempPicPath();

    /**
     * Runs during class initialization, so the path is fixed by whatever state the app was in when
     * AppConstant was first touched.
     */
    private static String tempPicPath() {
        // Gives "" when there is no MyApp instance yet, or when getExternalFilesDir returns null.
        File dir = MyApp.getInstance() == null ? null : MyApp.getInstance().getExternalFilesDir(null);
        // The result is the app's external files directory joined with "dyParkCarPic".
        return dir == null ? "" : dir.getPath() + File.separator + "dyParkCarPic";
    }

    /**
     * Passed to createWXAPI on every launch.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 拉起微信小程序，href 为小程序原始 id
     */
    public static void loadWXProgress(String href, Context context) {
        // A new API object is made on each call. The application context keeps it from holding the
        // caller's activity.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = href;
        // Requests the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    // ===== 应用跳转路由 =====
    // Opens the screen of a menu / service entry (home menus, tab 4, app search) by appType:
    // "1" a screen of the app chosen by appKey, "2" an H5 page (h5Url, with the platforms in
    // shareIds), "5" the system browser, "6" a WeChat mini program (h5Url is its id). Other types
    // open nothing here; the home menus handle their own tab switches.

    public static void redirect(Context context, String appType, String appKey, String appName, String h5Url) {
        // Passes null shareIds to the full overload.
        redirect(context, appType, appKey, appName, h5Url, null);
    }

    public static void redirect(Context context, String appType, String appKey, String appName, String h5Url, String[] shareIds) {
        // A switch on a null String throws NullPointerException, so a null appType returns first
        // and opens nothing.
        if (appType == null) {
            return;
        }
        switch (appType) {
            case "1":
                // A null or unknown appKey finds no class (HashMap allows a null key), and a toast
                // is shown instead.
                Class<?> screen = APP_SCREENS.get(appKey);
                if (screen == null) {
                    ToastUtils.showAtCenter(context, "暂未开放");
                } else {
                    // No FLAG_ACTIVITY_NEW_TASK is set here, unlike type "5", so context should be
                    // an Activity.
                    context.startActivity(new Intent(context, screen));
                }
                break;
            case "2":
                CommonPageFactory.loadH5(context, appName, h5Url, null, shareIds);
                break;
            case "5":
                // Blank URLs are skipped, so nothing opens and no message is shown.
                if (!StringUtils.isTrimEmpty(h5Url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(h5Url));
                    // The new-task flag lets the browser start even from a context that is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            case "6":
                // h5Url carries the mini program id here, and a blank id launches nothing.
                if (!StringUtils.isTrimEmpty(h5Url)) {
                    loadWXProgress(h5Url, context);
                }
                break;
        }
    }

    /**
     * appKey of each app screen (appType "1").
     */
    private static final Map<String, Class<?>> APP_SCREENS = new HashMap<>();

    static {
        // Filled during class initialization, which finishes before any call to redirect can run.
        // A repeated key would replace the earlier class.
        APP_SCREENS.put("gh", TradeUnionMainActivity.class);          // 工会
        APP_SCREENS.put("wz", AskPoliticsActivity.class);             // 问政
        APP_SCREENS.put("bg", ExposureNewsActivity.class);            // 曝光台
        APP_SCREENS.put("ss", SearchAppsActivity.class);              // 搜索应用
        APP_SCREENS.put("jtcx", MKTraffic.class);                     // 交通出行
        APP_SCREENS.put("sslk", TSHCurrentTraffic.class);             // 实时路况
        APP_SCREENS.put("xz", MKTownMain.class);                      // 乡镇
        APP_SCREENS.put("gjcx", AllBusWayActivity.class);             // 公交查询
        APP_SCREENS.put("tcjf", TSHDyParkActivity.class);             // 停车缴费
        APP_SCREENS.put("zcw", TSHParkSpacePage.class);               // 找车位
        APP_SCREENS.put("wdcl", MKPage4.class);                       // 我的车辆
        APP_SCREENS.put("wjmm", MKForgetPwd.class);                   // 支付密码找回
        APP_SCREENS.put("hdbm", EventListActivity.class);             // 活动报名
        APP_SCREENS.put("dz", PraiseListActivity.class);              // 点赞
        APP_SCREENS.put("shjf", LivingPaymentActivity.class);         // 生活缴费
    }
    // ===== /应用跳转路由 =====
}
