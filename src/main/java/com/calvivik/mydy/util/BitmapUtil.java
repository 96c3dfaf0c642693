/*
 * Fetches a picture from a web address with plain HttpURLConnection and decodes it in one blocking
 * call.
 */
package com.calvivik.mydy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {

    /**
     * 下载图片地址并解码为 Bitmap；会访问网络，不能在主线程调用。失败返回 null
     */
    public static Bitmap stringToBitmap(String imgUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imgUrl).openConnection();
            // Connect and read each wait at most 10 seconds, so a stalled server ends in the catch
            // with null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // Runs on success and failure alike, after the stream has been closed.
                connection.disconnect();
            }
        }
    }
}
