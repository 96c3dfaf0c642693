// Stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** Decodes an image from the app's assets; a missing asset gives a descriptor without a bitmap. */
    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        // Decodes the image at the asset's own pixel size; the SDK scales it for the screen
        // density.
        Context context = SDKInitializer.getContext();
        if (context == null) {
            return new BitmapDescriptor(null);
        }
        try (InputStream in = context.getAssets().open(assetName)) {
            return new BitmapDescriptor(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            return new BitmapDescriptor(null);
        }
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
