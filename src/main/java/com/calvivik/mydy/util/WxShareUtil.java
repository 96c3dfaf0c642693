/*
 * Builds WeChat webpage-share requests for news items or plain URLs and sends them through the
 * WeChat Open SDK, either to a single chat or to the friends timeline. One lazily created instance
 * holds the IWXAPI handle, and a static flag records whether the app id was last registered
 * successfully. Callers get the instance first, may call registerToWx at startup, and every share
 * method registers again by itself while the flag is false. Each share builds a link from the item
 * fields, wraps it with title, summary and the app's thumbnail, and passes it to sendReq.
 */
package com.calvivik.mydy.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.entity.NewsListEntity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtil {
    /**
     * Created once by getInstance and kept for the life of the process, so the Context given on
     * the first call is the one the API handle is built from.
     */
    private static WxShareUtil instance;
    /**
     * Shared by every share method and by the broadcast receiver set up in registerToWx.
     */
    private final IWXAPI api;
    //微信appid
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static final String NEWS_ARTICLE_TYPE = "10";
    public static final String VIDEO_ARTICLE_TYPE = "40";
    /** 分享给粉丝的文章访问路径 */
    public static final String SHARE_NEWS_URL_PRE = HttpApi.NET_URL + "news/article/1/";
    public static final String SHARE_VIDEO_URL_PRE = HttpApi.NET_URL + "news/video/1/";
    //图集类型 分享url
    public static final String PICSET_TYPE = "30" ;
    public static final String SHARE_PICSET_URL_PRE = HttpApi.NET_URL + "news/picset/1/";

    //专题型
    public static final String TOPIC_TYPE = "60";
    /** 专题分享url，后接parentId */
    public static final String TOPIC_URL_PRE = HttpApi.NET_URL + "news/special/topic/";


    /**
     * 是否已注册到微信
     */
    private static boolean wxRegFlag = false;
    /**
     * The third argument true asks the SDK to check the app signature.
     */
    private WxShareUtil(Context context){
        //通过WXAPIFactory工厂获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
    }


    /** 单例模式 , 分享用 */
    public static WxShareUtil getInstance(Context context){
        // Checked once outside the lock so later calls skip synchronization, and again inside so
        // two threads racing on the first call build only one instance.
        if (instance == null){
            synchronized (WxShareUtil.class){
                if (instance == null){
                    instance = new WxShareUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * Exposes the same handle the share methods use, for callers that must pass it elsewhere.
     */
    public IWXAPI getWxApi(){
        return api;
    }

    /**
     * Registers now and also on every refresh broadcast from WeChat, so the flag follows the
     * latest registration result.
     */
    public void registerToWx(Context context){
        //将应用的appid注册到微信
        wxRegFlag = api.registerApp(APP_ID);
        KLog.e("###### registerToWx start:" + wxRegFlag);
        //建议动态监听微信启动广播进行注册到微信
        context.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                KLog.e("###### app 开始将该APP注册到微信");
                // Overwrites the shared flag, so a failed re-registration makes the next share try
                // again.
                wxRegFlag = api.registerApp(APP_ID);
                KLog.e("###### app注册到微信，返回值："+wxRegFlag);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 微信分享给个人
     * @param context context
     * @param itemsBean 用于分享 一篇文章的信息
     */
    public void wxShareToPerson(Context context, NewsListEntity.Data itemsBean){
        // Lazy registration: if registerToWx was never called or its last attempt failed, this try
        // decides the flag before the request is sent.
        if (!wxRegFlag){
            wxRegFlag = api.registerApp(APP_ID);
        }

        WXMediaMessage msg = new WXMediaMessage();

        //分享跳转页面url
        WXWebpageObject webpage = new WXWebpageObject();
        //这里图集跳转图集专门的flash页面
        if (VIDEO_ARTICLE_TYPE.equals(itemsBean.getArticleType())) {
            // Article type picks the link, with video, topic and picture set checked in that
            // order; any other type, null included, falls through to the news article prefix.
            // Topics use the parent id, all others the global id.
            webpage.webpageUrl = SHARE_VIDEO_URL_PRE + itemsBean.getGlobalId();
        } else if (TOPIC_TYPE.equals(itemsBean.getArticleType())){
            webpage.webpageUrl = TOPIC_URL_PRE + itemsBean.getParentId();
        } else if (PICSET_TYPE.equals(itemsBean.getArticleType())) {
            webpage.webpageUrl = SHARE_PICSET_URL_PRE + itemsBean.getGlobalId();
        } else {   //默认跳转文章FLASH页面
            webpage.webpageUrl = SHARE_NEWS_URL_PRE + itemsBean.getGlobalId();
        }

        msg.mediaObject = webpage;
        msg.title = itemsBean.getTitle();
        msg.description = itemsBean.getSummary();

        // The thumbnail is always the same app resource, not an image of the item.
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.wodedanyang));

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // The current time in milliseconds tags the request, so two shares in the same millisecond
        // share one transaction value.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends to a single chat, where WXSceneTimeline posts to the friends
        // timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // The result only says whether the request was handed to WeChat; it is logged and not
        // returned.
        boolean result = api.sendReq(req);
        KLog.e("###### sendReq result:" + result);
    }

    /**
     * Same as the item share above, but the link is always the topic URL built from the parent id,
     * whatever the article type.
     */
    public void wxShareToPersonFromTopic(Context context, NewsListEntity.Data itemsBean){
        if (!wxRegFlag){
            wxRegFlag = api.registerApp(APP_ID);
        }

        WXMediaMessage msg = new WXMediaMessage();

        //分享跳转页面url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = TOPIC_URL_PRE + itemsBean.getParentId();

        msg.mediaObject = webpage;
        msg.title = itemsBean.getTitle();
        msg.description = itemsBean.getSummary();

        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.wodedanyang));

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        boolean result = api.sendReq(req);
        KLog.e("###### sendReq result:" + result);
    }

    /**
     * 将分享到个人微信的分享url的flag从0变为1
     * @param url share url
     * @return flag变为1后的url
     */
    public String changeWechatShareUrl(String url){
        // A null url is returned as null, and a url matching none of the three patterns comes back
        // unchanged.
        if (null != url) {
            if (url.contains("mydy/news/article/0")) {
                // replaceFirst takes a regex, but these patterns have no special characters, so it
                // swaps the first literal occurrence of "article/0" in the whole string.
                url = url.replaceFirst("article/0", "article/1");
            } else if (url.contains("mydy/news/video/0")) {
                url = url.replaceFirst("video/0", "video/1");
            } else if (url.contains("mydy/news/picset/0")) {
                url = url.replaceFirst("picset/0", "picset/1");
            }
        }
        return url;
    }

    /**
     * 分享新闻到个人, 分享url的flag由0改为1
     * @param context context
     * @param shareUrl share url
     * @param shareTitle 分享标题
     */
    public void wxShareToPerson(Context context, String shareUrl, String shareTitle){
        if (!wxRegFlag){
            wxRegFlag = api.registerApp(APP_ID);
        }
        WXMediaMessage msg = new WXMediaMessage();

        //分享跳转页面url
        WXWebpageObject webpage = new WXWebpageObject();
        // The caller's link is rewritten to its "/1/" form before sending; any other link goes out
        // as given.
        webpage.webpageUrl = changeWechatShareUrl(shareUrl);

        msg.mediaObject = webpage;
        msg.title = shareTitle;
        // Raw URL shares carry no summary, so the description is set to an empty string.
        msg.description = "";
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.wodedanyang));

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        boolean result = api.sendReq(req);
        KLog.e("###### sendReq result:" + result);
    }


    /**
     * Builds the link with the same type rules as the single-chat item share, but posts to the
     * timeline.
     */
    public void wxShareToCircleOfFriends(Context context, NewsListEntity.Data itemsBean){
        if (!wxRegFlag){
            wxRegFlag = api.registerApp(APP_ID);
        }

        //分享跳转页面url
        WXWebpageObject webpage = new WXWebpageObject();
        if (VIDEO_ARTICLE_TYPE.equals(itemsBean.getArticleType())) {
            webpage.webpageUrl = SHARE_VIDEO_URL_PRE + itemsBean.getGlobalId();
        } else if (TOPIC_TYPE.equals(itemsBean.getArticleType())){
            webpage.webpageUrl = TOPIC_URL_PRE + itemsBean.getParentId();
        } else if (PICSET_TYPE.equals(itemsBean.getArticleType())) {
            webpage.webpageUrl = SHARE_PICSET_URL_PRE + itemsBean.getGlobalId();
        } else {   //默认分享页面链接
            webpage.webpageUrl = SHARE_NEWS_URL_PRE + itemsBean.getGlobalId();
        }

        WXMediaMessage msg = new WXMediaMessage();

        msg.mediaObject = webpage;
        msg.title = itemsBean.getTitle();
        msg.description = itemsBean.getSummary();
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.wodedanyang));

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Timeline scene, the only difference from the single-chat version.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        boolean result = api.sendReq(req);
        KLog.e("###### sendReq result:" + result);
    }


    /**
     * Timeline version of the topic share; the link always uses the parent id.
     */
    public void wxShareToCircleOfFriendsFromTopic(Context context, NewsListEntity.Data itemsBean){
        if (!wxRegFlag){
            wxRegFlag = api.registerApp(APP_ID);
        }

        //分享跳转页面url
        WXWebpageObject webpage = new WXWebpageObject();
        // The parent id is appended as is, e.g. TOPIC_URL_PRE + "88".
        webpage.webpageUrl = TOPIC_URL_PRE + itemsBean.getParentId();

        WXMediaMessage msg = new WXMediaMessage();

        msg.mediaObject = webpage;
        msg.title = itemsBean.getTitle();
        msg.description = itemsBean.getSummary();
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.wodedanyang));

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        boolean result = api.sendReq(req);
        KLog.e("###### sendReq result:" + result);
    }


    /**
     * 分享新闻到微信朋友圈, 分享url的flag由0改为1
     * @param context context
     * @param shareUrl share url
     * @param shareTitle 分享标题
     */
    public void wxShareToCircleOfFriends(Context context, String shareUrl, String shareTitle){
        // Timeline version of the raw URL share, with the same registration check and URL rewrite.
        if (!wxRegFlag){
            wxRegFlag = api.registerApp(APP_ID);
        }
        WXWebpageObject webpage = new WXWebpageObject();
        // Same rewrite as the chat share, e.g. ".../mydy/news/picset/0/7" becomes
        // ".../mydy/news/picset/1/7".
        webpage.webpageUrl = changeWechatShareUrl(shareUrl);

        WXMediaMessage msg = new WXMediaMessage();

        msg.mediaObject = webpage;
        msg.title = shareTitle;
        msg.description = "";
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.wodedanyang));

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        boolean result = api.sendReq(req);
        KLog.e("###### sendReq result:" + result);
    }


    /**
     * Sends a WeChat authorization request instead of a share, and uses the api handle without
     * checking or setting the registration flag.
     */
    public void testWechatLogin(){
        SendAuth.Req req = new SendAuth.Req();
        // Asks for user profile access; the state string is returned by WeChat with the response
        // so the caller can match it.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }
}
