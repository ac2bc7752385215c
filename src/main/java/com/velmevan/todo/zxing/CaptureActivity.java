/*
 * Scans QR codes from the camera preview, one frame at a time. The camera opens only once a
 * preview surface exists, either in surfaceCreated or, after a pause, in onResume. It is released
 * in onPause and before a result is handled. Each opening registers a one-shot preview callback,
 * and onPreviewFrame decodes that single frame. The callback is registered again only when no code
 * was found, so frames are tried one after another until a decode succeeds.
 */
package com.velmevan.todo.zxing;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velmevan.todo.R;
import com.velmevan.todo.base.BaseActivity;
import com.velmevan.todo.base.WebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 二维码扫描: shows the camera preview and decodes its frames with ZXing until a QR code is read.
 * A web address opens in the app's web page; other text is shown on the screen.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    @BindView(id = R.id.preview_view)
    private SurfaceView previewView;
    @BindView(id = R.id.scan_result)
    private TextView resultView;
    private Camera camera;
    /**
     * Set and cleared by the surface callbacks; onResume opens the camera only while it is true,
     * because the preview needs a surface to draw on.
     */
    private boolean hasSurface;
    /**
     * One reader is reused for every frame and reset after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        getTopBar().setTitle(R.string.qrcode);
        previewView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            openCamera(previewView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    private void openCamera(SurfaceHolder holder) {
        // Both surfaceCreated and onResume can call this, so the guard keeps a second call from
        // opening the camera again.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Only the next frame is delivered; later frames depend on onPreviewFrame registering
            // the callback again.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Releases a camera that opened but failed later, and leaves the field null so a later
            // openCamera can try again.
            closeCamera();
            showToast(R.string.qrcode_camera_fail);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before the preview stops and the camera is released, so no
            // frame is delivered to a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        // The source covers the whole frame without cropping or mirroring. For a 640x480 preview,
        // the first 640*480 = 307200 bytes of the frame are read as luminance.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            handleResult(result.getText());
        } catch (ReaderException e) {
            // no code in this frame: wait for the next one
            cam.setOneShotPreviewCallback(this);
        } finally {
            // Runs after both success and failure, so no state from this frame carries over to the
            // next decode.
            reader.reset();
        }
    }

    private void handleResult(String text) {
        // Closing first stops the frame callbacks, so after plain text is shown nothing more is
        // decoded until the camera is opened again.
        closeCamera();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            Intent intent = new Intent(this, WebActivity.class);
            try {
                intent.putExtra("url", URLEncoder.encode(text, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Falls back to the raw text if UTF-8 is not available.
                intent.putExtra("url", text);
            }
            intent.putExtra("title", getString(R.string.qrcode));
            startActivity(intent);
            finish();
        } else {
            resultView.setText(text);
            resultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation opens the camera; surfaceDestroyed clears the flag, so a
        // recreated surface opens it again.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
