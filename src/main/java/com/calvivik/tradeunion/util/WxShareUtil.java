/*
 * Holds one WeChat API handle for the process, registered with the app id when first requested. It
 * builds web-page messages and sends them to a single chat. The handle keeps only the application
 * context, so the activity passed first is not retained. The context given to each share is used
 * only to load the thumbnail.
 */
package com.calvivik.tradeunion.util;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.request.bean.NewsEntity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a news item or an H5 application to a WeChat friend through the WeChat SDK.
 */
public class WxShareUtil {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static WxShareUtil instance;
    private final IWXAPI api;

    private WxShareUtil(Context context) {
        // The application context keeps the process-wide handle from holding an activity; true
        // asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static synchronized WxShareUtil getInstance(Context context) {
        // The first caller's context creates the handle; contexts passed later are ignored.
        if (instance == null) {
            instance = new WxShareUtil(context);
        }
        return instance;
    }

    /**
     * The news pages' share flag: an address ending news/{article|video|picset}/0/... becomes the
     * shared form .../1/...; other addresses (and null) are returned unchanged.
     */
    public static String changeWechatShareUrl(String url) {
        if (url != null) {
            for (String kind : new String[]{"article", "video", "picset"}) {
                // Only the first matching kind and its first occurrence are rewritten:
                // ".../news/video/0/12" becomes ".../news/video/1/12".
                if (url.contains("news/" + kind + "/0")) {
                    // replaceFirst takes a regex, but these patterns hold no special characters,
                    // so they match literally.
                    return url.replaceFirst("news/" + kind + "/0", "news/" + kind + "/1");
                }
            }
        }
        return url;
    }

    public void wxShareToPersonByNews(Context context, String url, NewsEntity newsEntity) {
        // With no news item nothing is sent at all.
        if (newsEntity == null) {
            return;
        }
        send(context, changeWechatShareUrl(url), newsEntity.getTitle(), newsEntity.getSummary());
    }

    public void wxShareToPersonByApplication(Context context, String url, String title) {
        // Application shares send the url unchanged, with an empty description.
        send(context, url, title, "");
    }

    private void send(Context context, String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail is decoded from resources again on every share.
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.png_logo));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction id for pairing with the SDK's later
        // response.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends to a single chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
