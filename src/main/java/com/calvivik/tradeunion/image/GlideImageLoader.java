/*
 * Supplies the banner's pages: createImageView makes a plain ImageView, and displayImage has Glide
 * load the given path or object into it, showing a placeholder image until the load finishes.
 */
package com.calvivik.tradeunion.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calvivik.tradeunion.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    /**
     * One options object is reused for every image the banner shows.
     */
    RequestOptions requestOptions = new RequestOptions();

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        requestOptions.placeholder(R.mipmap.png_main_top_bg);
        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView simpleDraweeView=new ImageView(context);
        return simpleDraweeView;
    }
}
