/*
 * The camera opens on resume and closes on pause, and every resume creates a new CameraManager.
 * Frames are requested one at a time: decode either finishes with the text or asks again for the
 * next frame, so decode is the only place that requests further frames.
 */
package com.calvivik.mydy.thirdpartylib.qrscancode.zxing.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvivik.mydy.thirdpartylib.R;
import com.calvivik.mydy.thirdpartylib.qrscancode.zxing.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Camera scanner: decodes preview frames until one holds a code, then returns its text as
 * RESULT_OK with the "SCAN_RESULT" extra. Back returns RESULT_CANCELED.
 */
public class CaptureActivity extends AppCompatActivity {
    private CameraManager cameraManager;
    /**
     * A single reader is reused across frames, and resetting it after each attempt clears the
     * state that decodeWithState keeps between calls.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        findViewById(R.id.capture_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(this);
        cameraManager.openDriver();
        cameraManager.requestPreviewFrame(this::decode);
    }

    @Override
    protected void onPause() {
        cameraManager.closeDriver();
        super.onPause();
    }

    /**
     * One preview frame (NV21: the luminance plane first); a frame without a code asks for the
     * next one.
     */
    private void decode(byte[] data, int width, int height) {
        // Only the first width*height bytes are read as luminance, covering the whole frame with
        // no crop and no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result.getText()));
            finish();
        } catch (ReaderException e) {
            // No readable code, including checksum and format errors, so the same callback is
            // registered again for the next frame.
            cameraManager.requestPreviewFrame(this::decode);
        } finally {
            reader.reset();
        }
    }
}
