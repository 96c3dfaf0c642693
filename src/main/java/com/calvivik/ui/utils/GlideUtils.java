/*
 * Thin wrappers around Glide that load a URL string or a resource id into an ImageView, with each
 * request bound to the given context.
 */
package com.calvivik.ui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {
    /**
     * Shared by every call to the String overload of loadImageWithOptions, which sets memory-cache
     * skipping and caching of all versions on it each time.
     */
    private static RequestOptions requestOptions = new RequestOptions();
    public static void loadImage(Context mContext, String imgUrl, ImageView imageView) {
        Glide.with(mContext).load(imgUrl).into(imageView);
    }

    public static void loadImage(Context context, Integer urlID, ImageView imageView) {
        Glide.with(context).load(urlID).into(imageView);
    }

    public static void loadImageWithOptions(Context context, String imgUrl, ImageView imageView) {
        requestOptions.skipMemoryCache(true);// 不使用内存缓存
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);// 缓存所有版本的图像
        Glide.with(context).load(imgUrl).apply(requestOptions).into(imageView);
    }

    public static void loadImageWithOptions(Context context, Integer imgUrl, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        // The same resource id serves both as the placeholder and as the image to load.
        options.placeholder(imgUrl);
        Glide.with(context).load(imgUrl).apply(options).into(imageView);
    }
}
