/*
 * Shows a screen with one button that opens the CaptureActivity scanner and shows the scanned text
 * in a toast. A tap runs takeQr. takeQr either starts the scanner or asks for camera permission. A
 * granted permission result calls takeQr again. One request code tags both requests.
 */
package com.calvivik.mydy.thirdpartylib.qrscancode;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calvivik.mydy.thirdpartylib.qrscancode.zxing.app.CaptureActivity;

public class QrScanActivity extends AppCompatActivity {
    private Button testButton;
    /**
     * Used for both the permission request and the scanner launch, so both result callbacks match
     * on this one value.
     */
    final int REQUEST_CODE_QRCODE = 9531;
    private String TAG = "QrScanActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.calvivik.mydy.thirdpartylib.R.layout.activity_qr_scan);
        testButton = findViewById(com.calvivik.mydy.thirdpartylib.R.id.test_scan);
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeQr();
            }
        });
    }

    private void takeQr() {
        // Without camera permission already granted, the permission is requested and the scanner
        // starts once it is granted.
        if (checkPermission(this, new String[]{Manifest.permission.CAMERA})) {
            Intent intent = new Intent(this, CaptureActivity.class);
            // The same extra is set in QRCodeScanApiImpl.startScanQRCode, so both entry points
            // open the scanner the same way.
            intent.putExtra("autoEnlarged", true);

            startActivityForResult(intent, REQUEST_CODE_QRCODE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_QRCODE);
        }
    }


    /**
     * 处理二维码扫描结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan that ends with any result code other than RESULT_OK shows nothing.
        if (requestCode == REQUEST_CODE_QRCODE) {
            //处理扫描结果（在界面上显示）
            if (RESULT_OK == resultCode) {
                // The decoded text comes back as the "SCAN_RESULT" string extra.
                String scan_result = data.getStringExtra("SCAN_RESULT");
                Log.e(TAG, "scan_result1" + scan_result);

                Toast.makeText(this, scan_result, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 判断权限集合
     */
    private Boolean checkPermission(Context ctx, String[] permissions) {
        if (permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(ctx,
                        permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, matching the one permission requested. A denial or an
        // empty result array does nothing.
        if (requestCode == REQUEST_CODE_QRCODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takeQr();
        }
    }
}
