/*
 * Opens the app's content screens by building an explicit Intent for a page class, filling extras
 * and starting it from the given Context. The loadH5 overloads and loadLiveVideoH5 all target
 * MKWebPage and always send "URL", "title" and "flag"="show"; they differ only in which extras
 * follow: the article under "data-bean", "shareFlag", "isIdentityImg", "shareIds", "isRedTitle" or
 * "isLiveVideo". Those web methods first refuse a blank url with a centered toast. The paper,
 * news, article and video methods skip that check and hand their arguments straight to their page,
 * and loadFullPageVideo hands a video url to an outside player.
 */
package com.calvivik.mydy.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.StringUtils;
import com.calvivik.common.util.KLog;
import com.calvivik.mydy.entity.NewsListEntity;
import com.calvivik.mydy.uilib.protocol.MKPaperPage;
import com.calvivik.mydy.uilib.protocol.MKShowNewsPage;
import com.calvivik.mydy.uilib.protocol.MKShowNewsPageById;
import com.calvivik.mydy.uilib.protocol.MKShowVideoPageById;
import com.calvivik.mydy.uilib.protocol.MKWebPage;
import com.calvivik.mydy.util.ToastUtils;

public class CommonPageFactory {
    /**
     * Sends the article with sharing on but sets no isIdentityImg, unlike the three-argument form.
     */
    public static void loadH5(Context context, String title, String url, NewsListEntity.Data tshArticle){
        // isTrimEmpty is true for null, "" and whitespace such as "  ", so those urls show the
        // toast and open nothing.
        if (StringUtils.isTrimEmpty(url)) {
            ToastUtils.showAtCenter(context, "地址为空！");
            return;
        }
        Intent intent = new Intent(context, MKWebPage.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        intent.putExtra("flag", "show");
        intent.putExtra("shareFlag", true);
        intent.putExtra("data-bean", tshArticle);
        context.startActivity(intent);
    }


    /**
     * Has no article to send, so no "data-bean" extra; it is the one form here that sets
     * isIdentityImg without an article.
     */
    public static void loadH5(Context context, String title, String url){
        if (StringUtils.isTrimEmpty(url)) {
            ToastUtils.showAtCenter(context, "地址为空！");
            return;
        }
        Intent intent = new Intent(context, MKWebPage.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        intent.putExtra("flag", "show");
        intent.putExtra("shareFlag", true);
        intent.putExtra("isIdentityImg", true);
        context.startActivity(intent);
    }

    public static void loadH5(Context context, String title, String url, NewsListEntity.Data tshArticle,String[] shareIds){
        if (StringUtils.isTrimEmpty(url)) {
            ToastUtils.showAtCenter(context, "地址为空！");
            return;
        }
        Intent intent = new Intent(context, MKWebPage.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        intent.putExtra("flag", "show");
        intent.putExtra("shareFlag", true);
        intent.putExtra("data-bean", tshArticle);
        // Only a non-null array is added, so with null the page receives no "shareIds" extra at
        // all.
        if (shareIds != null)
        intent.putExtra("shareIds", shareIds);
        intent.putExtra("isIdentityImg", true);
        context.startActivity(intent);
    }

    /**
     * Unlike the other loadH5 forms, the "shareFlag" value comes from the caller instead of being
     * fixed to true.
     */
    public static void loadH5(Context context, String title, String url, boolean isRedTitle, boolean shareFlag, NewsListEntity.Data data){
        if (StringUtils.isTrimEmpty(url)) {
            ToastUtils.showAtCenter(context, "地址为空！");
            return;
        }
        Intent intent = new Intent(context, MKWebPage.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        intent.putExtra("flag", "show");
        intent.putExtra("shareFlag", shareFlag);
        intent.putExtra("data-bean", data);
        context.startActivity(intent);
    }

    /**
     * Uses a fixed title and sends no shareFlag, so the caller cannot set either.
     */
    public static void loadH5FromJPush(Context context, String url, NewsListEntity.Data data){
        if (StringUtils.isTrimEmpty(url)) {
            ToastUtils.showAtCenter(context, "地址为空！");
            return;
        }
        Intent intent = new Intent(context, MKWebPage.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", "我的丹阳");
        intent.putExtra("flag", "show");
        KLog.e("#############loadH5FromJPush MKShowNewsPageById");
        intent.putExtra("data-bean", data);
        context.startActivity(intent);
    }

    /**
     * Sends isRedTitle but no shareFlag, so sharing is left to the page's own handling of a
     * missing extra.
     */
    public static void loadH5(Context context, String title, String url, boolean isRedTitle, NewsListEntity.Data tshArticle){
        if (StringUtils.isTrimEmpty(url)) {
            ToastUtils.showAtCenter(context, "地址为空！");
            return;
        }
        Intent intent = new Intent(context, MKWebPage.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        intent.putExtra("flag", "show");
        intent.putExtra("isRedTitle", isRedTitle);
        intent.putExtra("data-bean", tshArticle);
        context.startActivity(intent);
    }

    public static void loadLiveVideoH5(Context context, String title, String url, boolean isRedTitle, NewsListEntity.Data tshArticle){
        if (StringUtils.isTrimEmpty(url)) {
            ToastUtils.showAtCenter(context, "地址为空！");
            return;
        }
        Intent intent = new Intent(context, MKWebPage.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        intent.putExtra("flag", "show");
        intent.putExtra("isRedTitle", isRedTitle);
        // isLiveVideo is put as the String "true", not a boolean, so the page has to read it as a
        // string extra.
        intent.putExtra("isLiveVideo", "true");
        intent.putExtra("data-bean", tshArticle);
        context.startActivity(intent);
    }

    /**
     * No blank-url check, so a null or empty url reaches MKPaperPage unchanged.
     */
    public static void loadPaperH5(Context context, String title, String url) {
        Intent intent = new Intent(context, MKPaperPage.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        intent.putExtra("flag", "show");
        context.startActivity(intent);
    }

    public static void loadNewsH5(Context context, String title, String url){
        Intent intent = new Intent(context, MKShowNewsPage.class);
        intent.putExtra("URL", url);
        intent.putExtra("title", title);
        intent.putExtra("flag", "show");
        context.startActivity(intent);
    }

    /**
     * Sends the whole article under "tshArticle" with no URL extra; the page works from the
     * article and showType.
     */
    public static void loadNewsByArticleH5(Context context, NewsListEntity.Data tshArticle,String showType){
        Intent intent = new Intent(context, MKShowNewsPageById.class);
        intent.putExtra("tshArticle", tshArticle);
        intent.putExtra("showType", showType);
        context.startActivity(intent);
    }
    /**
     * Same as loadNewsByArticleH5 but the key is "tshVideo", so the receiving page must read that
     * name.
     */
    public static void loadVideoByArticleH5(Context context, NewsListEntity.Data tshVideo,String showType){
        Intent intent = new Intent(context, MKShowVideoPageById.class);
        intent.putExtra("tshVideo", tshVideo);
        intent.putExtra("showType", showType);
        context.startActivity(intent);
    }


    public static void loadFullPageVideo(Context context, String videoUrl) {
        Uri uri = Uri.parse(videoUrl);
//调用系统自带的播放器
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Pairing the uri with the video/mp4 type lets the system pick an installed app that plays
        // video.
        intent.setDataAndType(uri, "video/mp4");
        context.startActivity(intent);
    }

}
