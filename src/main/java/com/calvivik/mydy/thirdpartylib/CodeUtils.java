/*
 * All public QR entry points lead into one private method. It sets UTF-8, level-H error correction
 * and an optional margin, encodes a square matrix and may stamp a logo in the centre. toBitmap is
 * package-visible so that BarCodeUtil can reuse the same black-and-white drawing.
 */
package com.calvivik.mydy.thirdpartylib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成工具（zxing core）
 */
public class CodeUtils {

    /**
     * 生成 size x size 的二维码图片，带默认白边
     */
    public static Bitmap createQrcode(String content, int size) {
        return createQRCode(content, size, null, -1);
    }

    /**
     * 生成二维码，并把 logo 画在中间（边长为二维码的 1/5）
     */
    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        return createQRCode(content, size, logo, -1);
    }

    /**
     * 同 createQRCodeWithLogo，但二维码四周不留白边
     */
    public static Bitmap createQRCodeWithLogoWithoutWhite(String content, int size, Bitmap logo) {
        return createQRCode(content, size, logo, 0);
    }

    /**
     * margin 小于 0 时用 zxing 默认白边；出错返回 null
     */
    private static Bitmap createQRCode(String content, int size, Bitmap logo, int margin) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 中间盖上 logo 后仍需能识别，使用最高容错等级
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Only non-negative values are sent, so the 0 from createQRCodeWithLogoWithoutWhite
        // reaches zxing and removes the quiet zone.
        if (margin >= 0) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        try {
            // size is the requested pixel size. zxing scales the modules to fit, and the matrix
            // comes out larger when size is below what the code needs. Empty content or a negative
            // size raises IllegalArgumentException.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            Bitmap bitmap = toBitmap(matrix);
            if (logo != null) {
                // The logo fills a square one fifth of the bitmap width: for a 500 px code,
                // logoSize is 100 and the square spans 200 to 300 on both axes.
                int logoSize = bitmap.getWidth() / 5;
                int left = (bitmap.getWidth() - logoSize) / 2;
                int top = (bitmap.getHeight() - logoSize) / 2;
                // A null source rect draws the whole logo, stretched to the square whatever its
                // aspect ratio.
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels are filled row by row at index y*width+x, which matches the stride of width
        // passed to setPixels.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
