/*
 * Encodes content as a Code 128 bit matrix with no quiet zone and draws it through
 * CodeUtils.toBitmap.
 */
package com.calvivik.mydy.thirdpartylib;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.Code128Writer;

import java.util.HashMap;
import java.util.Map;

/**
 * 条形码生成工具（zxing core，Code 128）
 */
public class BarCodeUtil {

    /**
     * 生成 width x height 的条形码图片；出错返回 null
     */
    public static Bitmap creatBarcode(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            // Code128Writer throws IllegalArgumentException for empty content or characters it
            // cannot encode; the error is logged and null is returned.
            return CodeUtils.toBitmap(new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height, hints));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
