/*
 * Thin static wrappers over Glide that start an asynchronous load into an ImageView, tied to the
 * given context, from either a URL string or a drawable resource id.
 */
package com.calvivik.mydy.activities.dypark.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide image loading for the list and detail pages.
 */
public class MKTool {

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImg(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * placeholderResId shows while loading, errorResId when the image cannot be loaded.
     */
    public static void loadImg(Context context, String url, ImageView imageView, int placeholderResId, int errorResId) {
        // Both arguments are drawable resource ids, applied through one RequestOptions to this
        // single load only.
        RequestOptions options = new RequestOptions().placeholder(placeholderResId).error(errorResId);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
