/*
 * Constructing the object starts the work. A new thread loads the image, runs a ZXing decode over
 * its pixels, and calls exactly one callback method. Every load or decode failure becomes null, so
 * fail gets a null bitmap when the image could not be loaded, and the bitmap when it loaded but
 * held no code. Callbacks arrive on the worker thread, so the caller must post to the main thread
 * before touching views.
 */
package com.calvivik.tradeunion.scancode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads a QR code from an image of a web page (an http(s) address or a data: URI): the image is
 * fetched and decoded on a worker thread, and the callback gets the code's text, or the failure,
 * with the image, on that thread.
 */
public class ScanCodeUtil {

    public interface IdentifyCallback {
        void success(String text, Bitmap bitmap);

        void fail(Bitmap bitmap);
    }

    public ScanCodeUtil(final String imageUrl, final IdentifyCallback callback) {
        // The thread is not kept anywhere, so a started scan cannot be cancelled.
        new Thread(() -> {
            Bitmap bitmap = load(imageUrl);
            String text = bitmap == null ? null : decode(bitmap);
            if (text != null) {
                callback.success(text, bitmap);
            } else {
                callback.fail(bitmap);
            }
        }).start();
    }

    private static Bitmap load(String imageUrl) {
        try {
            if (imageUrl.startsWith("data:")) {
                // Everything after the first comma is taken as Base64. For
                // data:image/png;base64,QUJD that is QUJD; with no comma, indexOf gives -1 and the
                // whole string is decoded.
                byte[] bytes = Base64.decode(imageUrl.substring(imageUrl.indexOf(',') + 1), Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data that is not an image, which reaches the
                // callback as a load failure.
                return BitmapFactory.decodeStream(in);
            } finally {
                // The connection is disconnected in finally, so it is released even when reading
                // or decoding throws.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Bad Base64, a malformed URL and I/O errors all end here as null.
            return null;
        }
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel; a 1080x1920 image needs about two million ints, around 8 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // MultiFormatReader tries every format it supports, so a barcode other than QR also
            // yields text. NotFoundException when nothing is found becomes null.
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
