/*
 * Checks that the QR screen shows a code that decodes to the app's download page. The bitmap is
 * taken from the image view, and its pixels become a luminance source that HybridBinarizer turns
 * black and white. ZXing's QR reader then decodes the text.
 */
package com.zenrimex.secd.setting.personal;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalQrActivityTest {

    @Test
    public void showsTheAppDownloadQrCode() throws Exception {
        TestSupport.login("13800000001", "123456");
        PersonalQrActivity activity = Robolectric.buildActivity(PersonalQrActivity.class).setup().get();
        // The cast requires the image view to hold a BitmapDrawable; any other drawable fails the
        // test here.
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.m_personal_qr_iv)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // getPixels fills the array row by row with a stride equal to the width, the layout
        // RGBLuminanceSource reads.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("http://app.example:1080/mp/down/app.html", new QRCodeReader().decode(image).getText());
    }
}
