/*
 * Loads images scaled down by reading their bounds first and then sampling, writes the reduced
 * image out as PNG, and URL-encodes strings twice.
 */
package com.calvivik.tradeunion.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

public class PictureHandleUtil {

    /**
     * Target size used by getSmallBitmap; these are public and non-final, so changing them affects
     * every later decode.
     */
    public static int PIC_RESIZE_W = 250;
    public static int PIC_RESIZE_H = 500;


    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height into options, so calculateInSampleSize
        // can use them before any pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, PIC_RESIZE_W, PIC_RESIZE_H);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Returns 1 unless the image exceeds the request on either side; otherwise it returns the
     * smaller rounded ratio. For example, 1000x3000 against 250x500 gives min(4, 6) = 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = Math.round((float) height / reqHeight);
            final int halfWidth = Math.round((float) width / reqWidth);

            inSampleSize = Math.min(halfHeight, halfWidth);
        }
        return inSampleSize;
    }


    /**
     * Returns true once the stream is closed, even when decoding gave null and an empty file was
     * written; any exception is printed and yields false.
     */
    public static Boolean saveImg(String beforeDegreeHandlePath, String afterDegreeHandlePath) {

        Boolean res = false;
        try {
            Bitmap bm = getSmallBitmap(beforeDegreeHandlePath);
            File picDir=new File(afterDegreeHandlePath);
            if (!picDir .exists()) {
                picDir .createNewFile();
            }
            FileOutputStream fs=new FileOutputStream(picDir);

            if (bm != null) {
                bm.compress(Bitmap.CompressFormat.PNG, 100, fs);
            }
            fs.close();
            res = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;

    }



    /**
     * Null or empty input gives ""; otherwise Uri.encode runs twice, so a space becomes %20 and
     * then %2520.
     */
    public static String doubleEncode(String info){
        if(info == null||info.equals("")) return "";

        info = Uri.encode(info,"utf-8");
        info = Uri.encode(info,"utf-8");

        return info;

    }




}
