/*
 * Drives the QR scanner with frames built here, so no real camera is needed. open builds the
 * scanner and runs the preview surface's callbacks by hand, which opens the camera and starts the
 * preview. frame builds an NV21 buffer that is all white, with the dark modules of an encoded QR
 * code when text is given. scan feeds one frame and waits for the activity to finish and release
 * the camera. The tests then check where each kind of result leads: the goods page, the web page
 * or a toast.
 */
package com.zenrimex.secd.qr.activity;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.main.MainActivity;
import com.zenrimex.secd.order.GoodsInfoActivity;
import com.zenrimex.secd.utils.PermissionHelper;
import com.zenrimex.secd.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** Opens the scanner and lets Android create its preview surface, which opens the camera. */
    private static CaptureActivity open(Intent intent) {
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        SurfaceView preview = activity.findViewById(R.id.m_capture_preview_sv);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Robolectric's fake holder never creates a surface by itself, so each registered callback
        // is given surfaceCreated directly.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(shadowOf(activity.camera).isPreviewing());
        return activity;
    }

    /** An NV21 preview frame (white, or black modules of a QR code holding text in the middle). */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luma plane followed by interleaved chroma at a quarter of the
        // size, hence width*height*3/2 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // 0x80 is the neutral chroma value, so the image has no colour.
        Arrays.fill(nv21, (byte) 0x80);
        // Only the luma plane is set to full white; the chroma bytes after it keep 0x80.
        Arrays.fill(nv21, 0, size.width * size.height, (byte) 0xFF);
        if (text != null) {
            // The code fills three quarters of the shorter side; for a 640x480 preview that is 360
            // pixels, centred at left 140 and top 60.
            int side = Math.min(size.width, size.height) * 3 / 4;
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int left = (size.width - side) / 2, top = (size.height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (qr.get(x, y)) {
                        // Only luma bytes are written, one per dark module pixel, at row (top+y)
                        // and column (left+x) of the preview.
                        nv21[(top + y) * size.width + left + x] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    private static CaptureActivity scan(Intent intent, String text) throws Exception {
        CaptureActivity activity = open(intent);
        Camera camera = activity.camera;
        // Decoding runs off the main thread, so the activity only finishes once its result has
        // been posted back.
        shadowOf(camera).invokePreviewCallback(frame(camera, text));
        idleUntil(activity::isFinishing);
        // The camera must be released before the activity finishes, or the next open would fail.
        assertTrue(shadowOf(camera).isReleased());
        return activity;
    }

    @Test
    public void scanIconAsksForTheCameraThenAGoodsCodeOpensTheGoodsPage() throws Exception {
        TestSupport.startBackend();
        // Storage permissions are granted in advance, so the permission request below is for the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.m_main_foot_shopping_ll);
        click(main, R.id.m_shopping_scan_iv);
        // Robolectric does not answer permission requests, so the grant is made and the result
        // callback called by hand.
        assertEquals(PermissionHelper.requestCodeAll, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(PermissionHelper.requestCodeAll, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());

        CaptureActivity activity = open(intent);
        shadowOf(activity.camera).invokePreviewCallback(frame(activity.camera, null));
        // A blank frame decodes to nothing; idling, waiting for the decode thread, then idling
        // again lets any result post before the check below.
        TestSupport.idleUntil(() -> true);
        Thread.sleep(200);
        TestSupport.idleUntil(() -> true);
        assertFalse(activity.isFinishing()); // nothing to decode yet: it keeps scanning
        String url = "http://shop.example:1080/goods/goodsh5.html?goodsId=g1";
        shadowOf(activity.camera).invokePreviewCallback(frame(activity.camera, url));
        idleUntil(activity::isFinishing);
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        // A goods link starts the goods page with the scanned URL as its data, not as an extra.
        assertEquals(url, goods.getDataString());
    }

    @Test
    public void otherLinksOpenTheWebPageAndPlainTextIsShown() throws Exception {
        TestSupport.startBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
        CaptureActivity web = scan(intent, "http://app.example:1080/mp/down/app.html");
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://app.example:1080/mp/down/app.html", page.getStringExtra("URL"));
        // The same intent is reused; plain text that is not a link is shown in a toast.
        scan(intent, "会员卡 8800");
        awaitToast("会员卡 8800");
    }
}
