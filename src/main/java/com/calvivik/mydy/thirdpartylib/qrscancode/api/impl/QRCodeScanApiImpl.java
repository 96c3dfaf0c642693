/*
 * Implements the scanner contract. ContextCompat does the camera check and CaptureActivity does
 * the scan. startScanQRCode depends on checkCameraPermission and never requests permission itself.
 */
package com.calvivik.mydy.thirdpartylib.qrscancode.api.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.calvivik.mydy.thirdpartylib.qrscancode.api.QRCodeScanApi;
import com.calvivik.mydy.thirdpartylib.qrscancode.zxing.app.CaptureActivity;

public class QRCodeScanApiImpl implements QRCodeScanApi {

    @Override
    public Boolean checkCameraPermission(Context context) {
        int selfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        return selfPermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Boolean startScanQRCode(Activity activity, int REQUEST_CODE_SCANQRCODE) {
        // Without permission this returns false and launches nothing, so the caller must request
        // CAMERA and try again. A true result means only that the scanner started. The scan itself
        // reaches the activity's onActivityResult under the given code.
        if(checkCameraPermission(activity)) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            intent.putExtra("autoEnlarged", true);
            activity.startActivityForResult(intent, REQUEST_CODE_SCANQRCODE);
        }
        else {
            return false;
        }
        return true;
    }
}
