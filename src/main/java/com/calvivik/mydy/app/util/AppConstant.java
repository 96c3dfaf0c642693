package com.calvivik.mydy.app.util;

import android.content.Context;

import com.calvivik.mydy.app.MyApp;
import com.calvivik.mydy.entity.NewsListEntity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * App-wide values: the bottom tab text colours, the news item shared between the topic list and
 * the exposure page, the temporary picture file, and the launch of a WeChat mini-program.
 */
public class AppConstant {
    /**
     * 底部菜单文字颜色：选中 / 未选中
     */
    public static int tab_color_on = 0xFFD0021B;
    public static int tab_color_off = 0xFF888888;

    /**
     * 爆料页使用的专题新闻（由专题列表填入）
     */
    public static NewsListEntity.Data newsListBean = new NewsListEntity.Data();

    /**
     * 上传前临时保存处理后图片的文件
     */
    public static String TSH_TEMP_PIC_PATH = tempPicPath();

    private static String tempPicPath() {
        File dir = MyApp.getInstance() == null ? null : MyApp.getInstance().getExternalFilesDir(null);
        return dir == null ? "" : dir.getPath() + File.separator + "dyParkCarPic";
    }

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 拉起微信小程序，href 为小程序原始 id
     */
    public static void loadWXProgress(String href, Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = href;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    // ===== 应用跳转路由 (issue 6) =====
    // Opens the screen of a menu / service entry by appType and appKey. The callers (menus,
    // HomeTab4Fragment, SearchAppsActivity) need these two signatures; the routing itself is
    // written by the home/router issue (6), which replaces the empty bodies below.

    public static void redirect(Context context, String appType, String appKey, String appName, String h5Url) {
        redirect(context, appType, appKey, appName, h5Url, null);
    }

    public static void redirect(Context context, String appType, String appKey, String appName, String h5Url, String[] shareIds) {
        // issue 6: router body
    }
    // ===== /应用跳转路由 =====
}
