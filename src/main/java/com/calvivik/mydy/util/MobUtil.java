/*
 * Process-wide helper around MobSDK and ShareSDK for sharing news items and logging in with
 * WeChat. The single instance reports a granted privacy-policy result when it is first built, and
 * init passes a Context to MobSDK.init. The myShare variants turn a news item into a title, a
 * summary and a link, then hand them to share. share builds the platform parameters with a bundled
 * image and sends them to the platform named by the ShareTye value. The Moments, loop-share and
 * login methods call ShareSDK directly; every listener here only logs, except the login wrapper,
 * which also forwards.
 */
package com.calvivik.mydy.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.loopshare.LoopShareResultListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.calvivik.common.util.KLog;
import com.calvivik.mydy.R;
import com.calvivik.mydy.app.HttpApi;
import com.calvivik.mydy.entity.NewsListEntity;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.tools.utils.Hashon;

import java.util.HashMap;

public class MobUtil {
    public static final String PICSET_TYPE = "30";
    public static final String TOPIC_TYPE = "60";//专题的类型
    private final static String VIDEO_ARTICLE_TYPE = "40";//视频的类型
    private final static String NEWS_ARTICLE_TYPE = "10";//图文类型

    private final static String SHARE_NEWS_URL_PRE = HttpApi.NET_URL + "news/article/1/";
    private final static String SHARE_VIDEO_URL_PRE = HttpApi.NET_URL + "news/video/1/";  //视频数据
    public final static String SHARE_PICSET_URL_PRE = HttpApi.NET_URL + "news/picset/1/";  //图文集分享数据

    public final static String TOPIC_URL_PRE = HttpApi.NET_URL + "news/special/topic/";//专题

    /**
     * Constant names are passed as platform names to ShareSDK.getPlatform, so renaming one changes
     * which platform share looks up.
     */
    public static enum ShareTye{
        QQ, QZone,
        Wechat,WechatMoments,
        SinaWeibo,

    }

    private static MobUtil instance;

    /**
     * Lazily creates the single instance with double-checked locking, so the constructor's privacy
     * submission runs on the first call.
     */
    public static MobUtil getInstance() {
        if (instance == null) {
            synchronized (MobUtil.class) {
                if (instance == null) {
                    instance = new MobUtil();
                }
            }
        }
        return instance;
    }

    private MobUtil() {
        // Reports the privacy policy as granted to MobSDK; the callbacks only log success or
        // failure.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {

            @Override
            public void onComplete(Void aVoid) {
                KLog.e(MobUtil.class.getSimpleName(),"Mob隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable throwable) {
                KLog.e(MobUtil.class.getSimpleName(),"Mob隐私协议授权结果提交：失败");
            }
        });
    }

    public void init(Context context) {
        MobSDK.init(context);
    }

    public void myShare(Context mContext, NewsListEntity.Data newsListEntityData, ShareTye shareTye) {

        if (newsListEntityData != null) {
            String url;
            // The article type picks the link. "40" uses the video prefix, "60" uses the topic
            // prefix with the parent ID, and "30" uses the picture-set prefix. Any other type,
            // including null, uses the article prefix. All but topics append the global ID; for
            // example, type "60" with parent ID 12 gives TOPIC_URL_PRE + "12".
            if (VIDEO_ARTICLE_TYPE.equals(newsListEntityData.getArticleType())) {
                url = SHARE_VIDEO_URL_PRE + newsListEntityData.getGlobalId();
            } else if(TOPIC_TYPE.equals(newsListEntityData.getArticleType())){
                url = TOPIC_URL_PRE + newsListEntityData.getParentId();
            } else if(PICSET_TYPE.equals(newsListEntityData.getArticleType())){
                url = SHARE_PICSET_URL_PRE + newsListEntityData.getGlobalId();
            }else{
                url = SHARE_NEWS_URL_PRE + newsListEntityData.getGlobalId();
            }

            String imageUrl;
            // Only the first thumbnail is taken; a null or empty list gives an empty string.
            if(newsListEntityData.getThumbnailsJson() == null ||
                    newsListEntityData.getThumbnailsJson().size() == 0
                    ){
                imageUrl = "";
            }else {
                imageUrl = newsListEntityData.getThumbnailsJson().get(0);
            }

            share(mContext, newsListEntityData.getTitle(),
                    newsListEntityData.getSummary(), url, imageUrl + "", shareTye);
        } else {
            // A null item shows a centered toast instead of sharing.
            ToastUtils.showAtCenter(mContext, "分享的数据为空！");
        }
    }

    /**
     * 注意：要外部组装url
     * @param mContext
     * @param url
     * @param newsListEntityData
     * @param shareTye
     */
    public void myShareWithShareUrl(Context mContext, String url, NewsListEntity.Data newsListEntityData, ShareTye shareTye) {

        // Same as myShare, except the link is used exactly as the caller built it.
        if (newsListEntityData != null) {

            String imageUrl;
            if(newsListEntityData.getThumbnailsJson() == null ||
                    newsListEntityData.getThumbnailsJson().size() == 0
                    ){
                imageUrl = "";
            }else {
                imageUrl = newsListEntityData.getThumbnailsJson().get(0);
            }

            share(mContext, newsListEntityData.getTitle(),
                    newsListEntityData.getSummary(), url, imageUrl + "", shareTye);
        } else {
            ToastUtils.showAtCenter(mContext, "分享的数据为空！");
        }
    }

    /**
     * 在专题下分享
     * @param mContext
     * @param newsListEntityData
     * @param shareTye
     */
    public void myShareFromTopic(Context mContext, NewsListEntity.Data newsListEntityData, ShareTye shareTye) {

        if (newsListEntityData != null) {
            // Always links to the topic through the parent ID, whatever the item's own article
            // type.
            String url = TOPIC_URL_PRE + newsListEntityData.getParentId();


            String imageUrl;
            if(newsListEntityData.getThumbnailsJson() == null ||
                    newsListEntityData.getThumbnailsJson().size() == 0
                    ){
                imageUrl = "";
            }else {
                imageUrl = newsListEntityData.getThumbnailsJson().get(0);
            }

            share(mContext, newsListEntityData.getTitle(),
                    newsListEntityData.getSummary(), url, imageUrl + "", shareTye);
        } else {
            ToastUtils.showAtCenter(mContext, "分享的数据为空！");
        }
    }

    /**
     * 通用分享
     * @param mContext
     * @param title
     * @param content
     * @param url
     * @param imgPath
     * @param shareTye
     */
    public void share(final Context mContext, String title,
                      String content, String url, String imgPath, ShareTye shareTye ) {

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title); // 标题
        sp.setTitleUrl(url); // 标题的超链接
        // The image data is decoded from a bundled mipmap resource on every call.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wodedanyang);
        sp.setImageData(bitmap);
        // QZone additionally gets a site name and site URL, which reuse the title and link. A null
        // shareTye throws at name().
        if(ShareTye.QZone.name().equals(shareTye.name())){
            sp.setSite(title);
            sp.setSiteUrl(url);
        }

        // Content for which StringUtils.isEmpty holds is replaced by an empty string before
        // setText.
        if (StringUtils.isEmpty(content)) {
            content = "";
        }
        sp.setUrl(url);
        sp.setText(content);

        // The platform is looked up by the enum constant's name. The listener only logs errors,
        // completion and cancellation, so callers receive no result.
        Platform plat = ShareSDK.getPlatform(shareTye.name());
        plat.setPlatformActionListener(new PlatformActionListener() { //设置回调函数

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                KLog.e(MobUtil.class.getSimpleName(),throwable.getMessage() + "");

            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> hashMap) {
                KLog.e(MobUtil.class.getSimpleName(),"share success");

            }

            @Override
            public void onCancel(Platform platform, int action) {
                KLog.e(MobUtil.class.getSimpleName(),"share cancel");
            }
        });
        plat.share(sp);

    }

    /**
     * Prepares parameters as a web-page share with the title, link and bundled image; text is set
     * only when content is non-null and non-empty.
     */
    private static void setWechatSharePlatform(Context mContext, Platform.ShareParams sp, String title,
                                               String content, String url) {
        sp.setShareType(Platform.SHARE_WEBPAGE);// 网页类型
        sp.setTitle(title); // 标题
        if (content != null && !content.equalsIgnoreCase("")) {//span可能为空
            sp.setText(content);
        }
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wodedanyang);
        sp.setImageData(bitmap);

        sp.setUrl(url);
    }

    /**
     * 分享链接到朋友圈
     * @param mContext
     * @param title 带链接的标题
     * @param url 链接[隐藏]
     */
    public void shareWechatMomentsWebPage(final Context mContext, String title, String url) {
        // Shares a web page to WeChat Moments, using the title as both title and text, with the
        // type forced to web page.
        Platform plat = ShareSDK.getPlatform(ShareTye.WechatMoments.name());

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(title);
        sp.setTitle(title);
        sp.setUrl(url);
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.wodedanyang);
        sp.setImageData(bitmap);
        //设置类型为网页
        sp.setShareType(Platform.SHARE_WEBPAGE);
        plat.setPlatformActionListener(new PlatformActionListener() { //设置回调函数

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                KLog.e(MobUtil.class.getSimpleName(),throwable.getMessage() + "");
                Log.e(MobUtil.class.getSimpleName(), "...onError");
            }

            @Override
            public void onComplete(Platform platform, int action,
                                   HashMap<String, Object> hashMap) {
                KLog.e(MobUtil.class.getSimpleName(),"share success");
                Log.e(MobUtil.class.getSimpleName(),"...share success");

            }

            @Override
            public void onCancel(Platform platform, int action) {
                KLog.e(MobUtil.class.getSimpleName(),"share cancel");
                Log.e(MobUtil.class.getSimpleName(), "...onCancel");
            }
        });
        plat.share(sp);
    }

    /**
     * 初始化ShareSDK预加载
     */
    public void mobShareSdkInit() {
        // Registers a loop-share listener; results arrive later through it, and the response is
        // cast to HashMap and turned into a string by Hashon for logging.
        ShareSDK.prepareLoopShare(new LoopShareResultListener() {
            @Override
            public void onResult(Object response) {
                Log.e("WWW", "LoopShareResultListener onResult " + new Hashon().fromHashMap((HashMap<String, Object>) response));
            }

            @Override
            public void onError(Throwable t) {
                Log.e("WWW", "LoopShareResultListener onError " + t);
            }
        });
        // Logged right after registration, before any result is known.
        Log.e("WWW", " ShareSDK.prepareLoopShare() successed ");
    }

    /**
     * 微信登录
     */
    public void  wechatLogin(Activity activity, PlatformActionListener actionListener) {

        // Keeps the caller's listener in a final local because the parameter is reassigned below;
        // the wrapper forwards each callback to it when it is not null.
        final PlatformActionListener finalActionListener = actionListener;
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        // Without a WeChat platform the call returns and no callback ever fires.
        if (weChat == null) {
            return;
        }
        weChat.SSOSetting(false);

        actionListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                Log.e(MobUtil.class.getSimpleName(), "onComplete");
                if(finalActionListener != null){
                    finalActionListener.onComplete(platform, action, hashMap);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.e(MobUtil.class.getSimpleName(), "onError");
                if(finalActionListener != null){
                    finalActionListener.onError(platform, action, throwable);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.e(MobUtil.class.getSimpleName(), "onCancel");
                if(finalActionListener != null){
                    finalActionListener.onCancel(platform, action);
                }
            }
        };


        Log.e(MobUtil.class.getSimpleName(), "platformActionListener:::" + actionListener + "---plat:"+weChat);

        weChat.setPlatformActionListener(actionListener);
        // Starts the user-info request. Its outcome reaches the caller only through the wrapping
        // listener, which is why that listener is set on the line above first.
        weChat.showUser(null);

    }

}
