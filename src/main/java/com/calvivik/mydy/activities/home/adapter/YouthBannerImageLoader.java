/*
 * Banner image loader: each slot's path, whether a URL or another source Glide accepts, is loaded
 * into the view and stretched with FIT_XY.
 */
package com.calvivik.mydy.activities.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class YouthBannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(path).into(imageView);
    }
}
