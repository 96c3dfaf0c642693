// Stand-in for the scanner's camera driver (no camera on the JVM). Its preview is the picture put
// in front of it with show(Bitmap): each requested frame is that picture as an NV21 image, one
// frame every 100 ms. With nothing in front of it, no frame comes.
package com.calvivik.mydy.thirdpartylib.qrscancode.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class CameraManager {
    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private static Bitmap picture;
    private static CameraManager opened;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PreviewCallback pending;

    public CameraManager(Context context) {
    }

    public void openDriver() {
        opened = this;
    }

    public void closeDriver() {
        if (opened == this) opened = null;
        pending = null;
        handler.removeCallbacksAndMessages(null);
    }

    /** The next frame goes to callback, once. */
    public void requestPreviewFrame(PreviewCallback callback) {
        pending = callback;
        deliver();
    }

    /** Puts a picture in front of the camera (null: nothing). */
    public static void show(Bitmap bitmap) {
        picture = bitmap;
        if (opened != null) opened.deliver();
    }

    private void deliver() {
        if (pending == null || picture == null || opened != this) return;
        final PreviewCallback callback = pending;
        pending = null;
        final int width = picture.getWidth();
        final int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        final byte[] nv21 = new byte[width * height * 3 / 2];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            nv21[i] = (byte) ((((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000);
        }
        java.util.Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        handler.postDelayed(() -> callback.onPreviewFrame(nv21, width, height), 100);
    }
}
