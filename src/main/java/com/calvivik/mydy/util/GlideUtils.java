/*
 * Loads images into ImageViews through Glide, either plainly or with a placeholder, a skipped
 * memory cache and full disk caching. The three URL option methods all write into one static
 * RequestOptions before applying it, so each call overwrites the settings left by the previous
 * call.
 */
package com.calvivik.mydy.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calvivik.mydy.R;

public class GlideUtils {
    private static final RequestOptions requestOptions = new RequestOptions();

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) binds the request to that host's lifecycle, so the load is paused
        // and cleared along with it.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载本地图片或drawable
     *
     * @param context
     * @param resId
     * @param imageView
     */
    public static void loadImage(Context context, Integer resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImageWithLogoOptions(Context context, String url, ImageView imageView) {
        requestOptions.placeholder(R.mipmap.wodedanyang);//机构logo 不存在时默认显示
        requestOptions.skipMemoryCache(true);//禁用内存缓冲
        // DiskCacheStrategy.ALL stores both the original data and the transformed result on disk.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadImageWithOptions(Context context, String url, ImageView imageView,int placeHolderResId) {
        requestOptions.placeholder(placeHolderResId);//图片不存在时默认显示
        requestOptions.skipMemoryCache(true);//禁用内存缓冲
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadImageWithCardBgOptions(Context context, String url, ImageView imageView) {
        requestOptions.placeholder(R.drawable.card_bg);//图片不存在时默认显示卡片背景
        requestOptions.skipMemoryCache(true);//禁用内存缓冲
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadImageWithOptions(Context context, Integer resId, ImageView imageView) {
        // A fresh options object is used here, and its placeholder is the same resource being
        // loaded, so that image already shows while the load runs.
        RequestOptions options = new RequestOptions();
        options.placeholder(resId);//图片不存在时默认显示
        Glide.with(context).load(resId).apply(options).into(imageView);
    }
}
