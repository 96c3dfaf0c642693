/*
 * Declares how callers check camera permission and launch the QR scanner under their own request
 * code.
 */
package com.calvivik.mydy.thirdpartylib.qrscancode.api;

import android.app.Activity;
import android.content.Context;

public interface QRCodeScanApi {
    Boolean checkCameraPermission(Context context);

    Boolean startScanQRCode(Activity activity, int REQUEST_CODE_SCANQRCODE);
}
