/*
 * Saves a bitmap into the device's MediaStore image collection and shows a toast only when the
 * insert returns a non-blank result.
 */
package com.calvivik.tradeunion.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.calvivik.lib.utils.StringUtils;
import com.calvivik.tradeunion.common.CommonApi;

import java.util.Date;

public class ImageUtil {

    //保存bitmap图片到相册
    public static void saveImage(Context context, Bitmap bmp) {
        try {
            if (bmp != null) {
                // The title is the current time in milliseconds; a null or blank return shows
                // nothing, and exceptions are only printed.
                String pro = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "" + new Date().getTime(), "");
                if (!StringUtils.isTrimEmpty(pro)) {
                    CommonApi.showToast("图片保存成功");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
