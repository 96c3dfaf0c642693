/*
 * Wraps the Mob share library as a lazily created singleton. Building the instance reports a
 * granted privacy policy, and init() starts the library with a Context. The myShare methods turn a
 * NewsEntity or plain strings into a title, summary and link, and each of them hands off to
 * share(), which builds Platform.ShareParams with the bundled logo, registers a logging listener
 * and starts the share. The shareWechatMoments methods build web-page share parameters for
 * WechatMoments directly, and wechatLogin authorises the Wechat platform and relays the outcome to
 * a caller's listener.
 */
package com.calvivik.tradeunion.util;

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

import com.calvivik.lib.utils.KLog;
import com.calvivik.lib.utils.StringUtils;
import com.calvivik.tradeunion.R;
import com.calvivik.tradeunion.common.CommonApi;
import com.calvivik.tradeunion.request.bean.NewsEntity;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.tools.utils.Hashon;

import java.util.HashMap;

public class MobUtil {

    private final static String NEWS_ARTICLE_TYPE="10";
    /**
     * Type code that myShare compares with getArticleType() to choose SHARE_VIDEO_URL_PRE.
     */
    private final static String VIDEO_ARTICLE_TYPE="40";


    /**
     * Type codes also checked by myShare; TOPIC_TYPE makes it build the link from the parent id
     * instead of the global id.
     */
    public final static String PICSET_TYPE="30";
    public final static String TOPIC_TYPE="60";
    /**
     * Link prefixes; the share methods append an id directly with no separator added, so each
     * prefix ends in a slash.
     */
    private  final static String SHARE_NEWS_URL_PRE="https://share.example/news/article/1/";
    public final  static String SHARE_PICSET_URL_PRE = "https://share.example/news/picset/1/";
    public final static String TOPIC_URL_PRE="https://share.example/news/special/topic/";
    private final  static String SHARE_VIDEO_URL_PRE ="https://share.example/news/video/1/";





    /**
     * share() and the library's getPlatform look a platform up by the constant's name(), so each
     * constant's spelling is the platform name passed to the library.
     */
    public enum ShareTye {
        QQ,
        QZone,

        Wechat,
        WechatMoments,
        SinaWeibo
    }

    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static MobUtil instance;

    /**
     * Checks once without the lock for the common path and again inside it, so two threads racing
     * on the first call build only one instance and submit the policy result once.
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

    /**
     * Submits a granted (true) privacy-policy result to the Mob library each time an instance is
     * built; the callback only logs success or failure.
     */
    private MobUtil() {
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

    /**
     * Kept apart from the constructor, so getInstance alone does not start the library.
     */
    public void init(Context context) {
        MobSDK.init(context);
    }

    /**
     * Derives the link from the article type. Code 40 appends getGlobalId to the video prefix, 60
     * appends getParentId to the topic prefix, 30 appends getGlobalId to the picture-set prefix,
     * and any other type, null included, appends getGlobalId to the article prefix. For example,
     * type 30 with global id 123 shares the picture-set prefix followed by 123. A null entity only
     * shows a toast, and nothing is shared.
     */
    public void myShare(final Context context,NewsEntity newsEntity ,final ShareTye tye) {
        if(newsEntity!=null) {
            String newsUrl = "";
            if(VIDEO_ARTICLE_TYPE.equals(newsEntity.getArticleType())){
                //视频路径是Video SHARE_VIDEO_URL_PRE
                newsUrl= SHARE_VIDEO_URL_PRE+newsEntity.getGlobalId();
            }else if(TOPIC_TYPE.equals(newsEntity.getArticleType())){
                //专题
                newsUrl=TOPIC_URL_PRE+newsEntity.getParentId();
            } else if(PICSET_TYPE.equals(newsEntity.getArticleType())){
                //图集
                newsUrl=SHARE_PICSET_URL_PRE+newsEntity.getGlobalId();
            } else{
                //文章路径是NEWS SHARE_NEWS_URL_PRE
                newsUrl = SHARE_NEWS_URL_PRE + newsEntity.getGlobalId();
            }

            // Uses the first thumbnail only when the list is non-null and non-empty; otherwise the
            // image stays empty.
            String imgUrl = "";
            if (newsEntity.getThumbnailsJson() != null && newsEntity.getThumbnailsJson().size() != 0) {
                imgUrl = newsEntity.getThumbnailsJson().get(0);
            }
            share(context, newsEntity.getTitle(), newsEntity.getSummary(), newsUrl, imgUrl + "", tye);
        }else{
            CommonApi.showToast("分享的数据为空！");
        }
    }

    /**
     * Same flow as myShare, but the caller's link is shared unchanged instead of being built from
     * the article type.
     */
    public void myShareWithShareUrl(final Context context, String shareUrl, NewsEntity newsEntity, final ShareTye tye) {
        if(newsEntity!=null) {

            String imgUrl = "";
            if (newsEntity.getThumbnailsJson() != null && newsEntity.getThumbnailsJson().size() != 0) {
                imgUrl = newsEntity.getThumbnailsJson().get(0);
            }
            share(context, newsEntity.getTitle(), newsEntity.getSummary(), shareUrl, imgUrl + "", tye);
        }else{
            CommonApi.showToast("分享的数据为空！");
        }
    }


    /**
     * The link is rewritten by WxShareUtil.changeWechatShareUrl before the null check, so the
     * rewrite runs even when the entity is null and nothing is shared.
     */
    public void myShareWithShareUrlByNews(final Context context, String shareUrl, NewsEntity newsEntity, final ShareTye tye) {
        //先通过WxShareUtil处理分享地址
        shareUrl=WxShareUtil.changeWechatShareUrl(shareUrl);
        if(newsEntity!=null) {
            String imgUrl = "";
            if (newsEntity.getThumbnailsJson() != null && newsEntity.getThumbnailsJson().size() != 0) {
                imgUrl = newsEntity.getThumbnailsJson().get(0);
            }
            share(context, newsEntity.getTitle(), newsEntity.getSummary(), shareUrl, imgUrl + "", tye);
        }else{
            CommonApi.showToast("分享的数据为空！");
        }
    }

    /**
     * Shares with no entity. shareContent becomes the title, and the summary and image are empty.
     */
    public void myShareWithShareUrlByApplication(final Context context, String shareUrl, String shareContent, final ShareTye tye) {
        share(context,shareContent,"",shareUrl,"",tye);
    }



    /**
     * Always links to the topic by getParentId, whatever the article type; myShare does this only
     * for type 60.
     */
    public void myShareFromTopic(final Context context,NewsEntity newsEntity, final ShareTye tye) {
        if(newsEntity!=null) {
            //专题路径 TOPIC_URL_PRE
            String newsUrl = TOPIC_URL_PRE + newsEntity.getParentId();
            String imgUrl = "";
            if (newsEntity.getThumbnailsJson() != null && newsEntity.getThumbnailsJson().size() != 0) {
                imgUrl = newsEntity.getThumbnailsJson().get(0);
            }
            share(context, newsEntity.getTitle(), newsEntity.getSummary(), newsUrl, imgUrl + "", tye);
        }else{
            CommonApi.showToast("分享的数据为空！");
        }
    }

    /**
     * @param name      标题
     * @param summaray  文本内容
     * @param link      分享地址
     * @param imgUrl    图片地址（未使用，固定使用应用图标）
     * @param type      分享平台
     */
    public void share(Context context,String name, String summaray, String link, String imgUrl, final ShareTye type) {
        // The same link is set as both title URL and URL, and for QZone also as site URL, with the
        // title as site name.
        final Platform.ShareParams sp = new Platform.ShareParams();

        sp.setTitle(name);
        sp.setTitleUrl(link);
        // Decoded from resources again on each call.
        final Bitmap logo= BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon);
        sp.setImageData(logo);
        // Compares the enum name with a string, so only ShareTye.QZone takes this branch.
        if ("QZone".equals(type.name())) {
            sp.setSite(name);
            sp.setSiteUrl(link);
        }

        // An empty summary, as judged by StringUtils.isEmpty, is set to "" before it reaches
        // setText.
        if (StringUtils.isEmpty(summaray)) {
            summaray = "";
        }

        sp.setUrl(link);
        sp.setText(summaray);
        final Platform platform = ShareSDK.getPlatform(type.name());
        // The listener only logs the error message, success or cancel; no result is returned to
        // the caller.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform plat, int i, Throwable throwable) {
                // The "" + prefix turns a null message into the text "null" for the logger.
                KLog.e(MobUtil.class.getSimpleName(), "" + throwable.getMessage());
            }

            @Override
            public void onComplete(Platform plat, int i, HashMap<String, Object> hashMap) {
                KLog.e(MobUtil.class.getSimpleName(), "share success");
            }

            @Override
            public void onCancel(Platform plat, int i) {
                KLog.e(MobUtil.class.getSimpleName(), "share cancel");
            }
        });
        // 执行图文分享
        platform.share(sp);
    }

    /**
     * 设置微信分享平台数据
     *
     * @param sp
     * @param name       标题
     * @param content    内容
     * @param urlString  分享地址
     */

    private static void setWechatSharePlatform(Context context,Platform.ShareParams sp, String name, String content,
                                               String urlString) {
        // Wechat 分享
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(name);
        // Text is set only for non-null, non-empty content; the title, logo and URL are always
        // set.
        if (content != null && !content.equalsIgnoreCase("")) {
            sp.setText(content);
        }
        final Bitmap logo= BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon);
        sp.setImageData(logo);
        sp.setUrl(urlString);
    }





    /**
     * Uses the title as both title and text with the app logo as image; unlike share(), it sets
     * SHARE_WEBPAGE and logs outcomes to both KLog and Log.
     */
    public void shareWechatMomentsWebPage(Context context,String title, String url) {
        final Platform platform = ShareSDK.getPlatform(ShareTye.WechatMoments.name());
        Platform.ShareParams sp2 = new Platform.ShareParams();
        sp2.setText(title);// 微信分享网页
        sp2.setTitle(title);
        sp2.setUrl(url);

        final Bitmap logo= BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon);
        sp2.setImageData(logo);

        sp2.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform plat, int i, Throwable throwable) {
                KLog.e(MobUtil.class.getSimpleName(), "" + throwable.getMessage());
                Log.e(MobUtil.class.getSimpleName(), "...onError");
            }

            @Override
            public void onComplete(Platform plat, int i, HashMap<String, Object> hashMap) {
                KLog.e(MobUtil.class.getSimpleName(), "share success");
                Log.e(MobUtil.class.getSimpleName(), "...share success");
            }

            @Override
            public void onCancel(Platform plat, int i) {
                KLog.e(MobUtil.class.getSimpleName(), "share cancel");
                Log.e(MobUtil.class.getSimpleName(), "...onCancel");
            }
        });
        // 执行图文分享
        platform.share(sp2);
    }

    /**
     * newsEntity must not be null, because getSummary is called on it directly. A null summary or
     * title becomes "", and the link goes through WxShareUtil.changeWechatShareUrl before it is
     * set.
     */
    public void shareWechatMomentsByNews(Context context,String url, NewsEntity newsEntity) {
        final Platform platform = ShareSDK.getPlatform(ShareTye.WechatMoments.name());
        Platform.ShareParams sp2 = new Platform.ShareParams();
        if(newsEntity.getSummary()!=null) {
            sp2.setText(newsEntity.getSummary());
        }else{
            sp2.setText("");
        }
        if(newsEntity.getTitle()!=null){
            sp2.setTitle(newsEntity.getTitle());
        }else {
            sp2.setTitle("");
        }
        url=WxShareUtil.changeWechatShareUrl(url);
        sp2.setUrl(url);
        final Bitmap logo= BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon);
        sp2.setImageData(logo);

        sp2.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform plat, int i, Throwable throwable) {
                KLog.e(MobUtil.class.getSimpleName(), "" + throwable.getMessage());
                Log.e(MobUtil.class.getSimpleName(), "...onError");
            }

            @Override
            public void onComplete(Platform plat, int i, HashMap<String, Object> hashMap) {
                KLog.e(MobUtil.class.getSimpleName(), "share success");
                Log.e(MobUtil.class.getSimpleName(), "...share success");
            }

            @Override
            public void onCancel(Platform plat, int i) {
                KLog.e(MobUtil.class.getSimpleName(), "share cancel");
                Log.e(MobUtil.class.getSimpleName(), "...onCancel");
            }
        });
        // 执行图文分享
        platform.share(sp2);

    }

    /**
     * Text is always empty and shareContent becomes the title; the link is used as given, without
     * the WxShareUtil rewrite that shareWechatMomentsByNews applies.
     */
    public void shareWechatMomentsByApplication(Context context,String url, String shareContent) {
        final Platform platform = ShareSDK.getPlatform(ShareTye.WechatMoments.name());
        Platform.ShareParams sp2 = new Platform.ShareParams();

        sp2.setText("");
        sp2.setTitle(shareContent);
        sp2.setUrl(url);
        final Bitmap logo= BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon);
        sp2.setImageData(logo);

        sp2.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform plat, int i, Throwable throwable) {
                KLog.e(MobUtil.class.getSimpleName(), "" + throwable.getMessage());
                Log.e(MobUtil.class.getSimpleName(), "...onError");
            }

            @Override
            public void onComplete(Platform plat, int i, HashMap<String, Object> hashMap) {
                KLog.e(MobUtil.class.getSimpleName(), "share success");
                Log.e(MobUtil.class.getSimpleName(), "...share success");
            }

            @Override
            public void onCancel(Platform plat, int i) {
                KLog.e(MobUtil.class.getSimpleName(), "share cancel");
                Log.e(MobUtil.class.getSimpleName(), "...onCancel");
            }
        });
        // 执行图文分享
        platform.share(sp2);

    }

    /**
     * 准备ShareSDK闭环分享
     * */
    public void mobShareSdkInit(){
        // The listener logs the result map, rendered through Hashon.fromHashMap, or the error; the
        // closing log line runs as soon as prepareLoopShare returns.
        ShareSDK.prepareLoopShare(new LoopShareResultListener() {
            @Override
            public void onResult(Object res) {
                Log.e("WWW", "LoopShareResultListener onResult " + new Hashon().fromHashMap((HashMap) res));
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("WWW", "LoopShareResultListener onError " + throwable);
            }
        });
        Log.e("WWW", " ShareSDK.prepareLoopShare() successed ");
    }

    /**
     * 微信登录
     * @param activity
     * @param callback
     */
    public void wechatLogin(Activity activity,PlatformActionListener callback){


        // If the Wechat platform cannot be found, the method returns with no callback at all.
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);

        if(plat==null){
            return;
        }

        //false为客户端认证，true为web认证
        plat.SSOSetting(false);
        // Logs each outcome and then forwards it unchanged; callback may be null, in which case
        // results are only logged.
        PlatformActionListener platformActionListener=new PlatformActionListener() {

            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                Log.e(MobUtil.class.getSimpleName(),"onComplete");
                if(callback!=null){
                    callback.onComplete(platform,action,hashMap);
                }


            }
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.e(MobUtil.class.getSimpleName(),"onError");
                if(callback!=null){
                    callback.onError(platform,action,throwable);
                }
            }

            public void onCancel(Platform platform, int action) {
                Log.e(MobUtil.class.getSimpleName(),"onCancel");
                if(callback!=null){
                    callback.onCancel(platform,action);
                }
            }
        };


        Log.e(MobUtil.class.getSimpleName(),"platformActionListener:::"+platformActionListener+"---plat:"+plat);
        // Set before showUser so that the authorisation result reaches this listener.
        plat.setPlatformActionListener(platformActionListener);


        //授权用户信息，可完成登录
        plat.showUser(null);


    }



}
