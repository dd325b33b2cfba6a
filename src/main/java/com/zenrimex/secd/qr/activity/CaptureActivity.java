/*
 * Runs a QR scanner screen. The camera opens once the preview surface exists and the activity is
 * resumed, and it closes when either of these goes away. Preview frames are handed to the shared
 * worker one at a time for zxing decoding, and the result comes back on the UI thread. The
 * decoding flag is the only gate between frames: it is cleared after a failed frame and left set
 * after a successful one, because onScanned closes the camera and finishes the screen.
 */
package com.zenrimex.secd.qr.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.ProjectApplication;
import com.zenrimex.secd.R;
import com.zenrimex.secd.order.GoodsInfoActivity;
import com.zenrimex.secd.web.WebActivity;

import java.io.IOException;

/**
 * 扫一扫：相机预览上叠 ViewfinderView，预览帧在工作线程用 zxing 解码。带 goodsId 参数的链接打开商品页，
 * 其他 http(s) 链接打开网页，其余文字以 toast 显示，然后关闭本页。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null whenever the camera is closed; the decode result checks it so that frames finishing
     * after the close are dropped.
     */
    Camera camera;
    private SurfaceHolder surfaceHolder;
    /** True while a frame is being decoded; later frames are skipped until it is done. */
    private volatile boolean decoding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_layout);
        ((TextView) findViewById(R.id.m_normal_title_title_tv)).setText("扫一扫");
        findViewById(R.id.m_normal_title_back_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((SurfaceView) findViewById(R.id.m_capture_preview_sv)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the surface exists there is nothing to preview on, so surfaceCreated opens the
        // camera instead.
        if (surfaceHolder != null) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        closeCamera();
    }

    private void openCamera() {
        // Both lifecycle paths can call this, so a camera that is already open is left as it is.
        if (camera != null || isFinishing()) {
            return;
        }
        try {
            camera = Camera.open();
            // Camera.open returns null on devices without a back-facing camera; throwing here
            // sends that case down the common failure path.
            if (camera == null) {
                throw new IOException("no back camera");
            }
            // Rotates the preview a quarter turn for the portrait screen; the frame data passed to
            // decode is not rotated.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            closeCamera();
            showToast("无法打开相机");
            finish();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // Clearing the callback first stops further frames from reaching onPreviewFrame during
            // teardown.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        if (decoding || data == null || camera == null) {
            return;
        }
        decoding = true;
        // Read before posting, because closeCamera may already have released the camera by the
        // time the worker runs.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        ProjectApplication.postToWorker(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A frame with no code, or one decoded after the camera closed, reopens
                        // the gate for the next frame.
                        if (text == null || camera == null) {
                            decoding = false;
                        } else {
                            onScanned(text);
                        }
                    }
                });
            }
        });
    }

    /** The luminance (Y) plane of an NV21 preview frame is read whole; a QR code decodes in any rotation. */
    private static String decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void onScanned(String text) {
        closeCamera();
        Uri uri = Uri.parse(text);
        String scheme = uri.getScheme();
        if (uri.isHierarchical() && !TextUtils.isEmpty(uri.getQueryParameter("goodsId"))) {
            startActivity(new Intent(this, GoodsInfoActivity.class).setData(uri));
        } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            startActivity(new Intent(this, WebActivity.class).putExtra("URL", text));
        } else {
            // Plain text such as abc has neither a scheme nor a goodsId, so it ends up here.
            showToast(text);
        }
        finish();
    }
}
