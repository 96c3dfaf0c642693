/*
 * Brings a test to the fifth tab as a signed-in member, taps its rows, and reads the QR codes or
 * barcodes shown on the screens reached from it. open waits for the tab's login-by-id request
 * before it returns, so tap can be used right after it. decode polls an image view and hands its
 * pixels to zxing.
 */
package com.calvivik.mydy.activities.my;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.calvivik.mydy.R;
import com.calvivik.mydy.activities.HomeActivity;
import com.calvivik.mydy.testing.AppDriver;
import com.calvivik.mydy.testing.BackendRule;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Opens the app as a returning, signed-in member and goes to the "我的" tab (index 4), from which
 * the my, wallet and shop screens are reached.
 */
public final class MemberTab {
    private MemberTab() {
    }

    public static HomeActivity open(BackendRule backend, String memberId) {
        // homeAs starts the app as this member, and tapping tab5 makes the app send
        // loginByMemberId, which is awaited before the settle.
        HomeActivity home = AppDriver.homeAs(memberId);
        AppDriver.click(home.findViewById(R.id.tab5));
        backend.awaitRequest("/member/loginByMemberId");
        AppDriver.settle(1000);
        return home;
    }

    /** Taps a row of the tab and starts the screen it opens. */
    public static <T extends Activity> T tap(HomeActivity home, int rowId, Class<T> screen) {
        AppDriver.click(home.findViewById(rowId));
        return AppDriver.next(home, screen);
    }

    /** The text of the QR code or barcode an image view shows, read back with zxing. */
    /** Decodes the view's code, waiting (up to 5 s) while it shows nothing readable or not yet the expected text. */
    public static String decode(ImageView view, String expected) throws Exception {
        String read = null;
        // The loop stops on the first read equal to expected. Otherwise it returns the last
        // attempt, which may be null or other text, for the caller to assert on. The first try
        // runs at once, so at most 24 waits of 200 follow.
        for (int i = 0; i < 25 && !expected.equals(read); i++) {
            if (i > 0) {
                AppDriver.settle(200);
            }
            try {
                read = decode(view);
            } catch (com.google.zxing.NotFoundException | ClassCastException | NullPointerException e) {
                read = null; // the code image is not drawn yet
            }
        }
        return read;
    }

    private static String decode(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Holds one ARGB int per pixel, width times height, for example 4000 for a 100 by 40
        // bitmap. getPixels fills it row by row, using the width as stride.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white, and MultiFormatReader tries
        // every format it supports, so both QR codes and barcodes decode.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
