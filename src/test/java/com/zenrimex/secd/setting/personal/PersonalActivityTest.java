/*
 * Runs the change-head flow on the personal screen: a camera capture, then a crop request on the
 * captured URI, then the upload. Robolectric plays both outside apps by answering each
 * started-for-result intent in turn. The test then follows the result to the backend, to the
 * logged-in user, and to the served image file.
 */
package com.zenrimex.secd.setting.personal;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.setting.SettingSupport.clickInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.setting.SettingSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.InputStream;
import java.net.URL;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @Test
    public void newHeadFromCameraIsCroppedAndUploaded() throws Exception {
        SettingSupport.register("13655500081");
        TestSupport.prepareCamera();
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // The screen shows the phone number of the account just registered.
        assertEquals("13655500081", ((TextView) activity.findViewById(R.id.m_personal_phone_tv)).getText().toString());

        click(activity, R.id.m_personal_head_pl);
        clickInDialog(R.id.m_dialog_image_camera_tv);
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Nothing writes a photo here; the URI is kept only to check that the crop request points
        // at it.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zenrimex.secd.fileprovider", photo.getAuthority());
        // Delivering the camera's RESULT_OK makes the screen start the crop step, which is read
        // from the next started-for-result intent.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop must act on the same file-provider URI the camera was told to write to.
        assertEquals(photo, crop.intent.getData());
        // The cropper answers with a bitmap in the data extra; a blank 300 by 300 ARGB_8888 image
        // is enough for the upload.
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        awaitToast("更改头像成功!");

        String headUrl = Backend.user("13655500081").optString("headUrl");
        // headUrl is read once from the backend; the wait makes sure the locally stored user has
        // caught up to the same URL.
        idleUntil(() -> headUrl.equals(TestSupport.currentUser().getHeadUrl()));
        // The screen sets RESULT_OK for its caller once the head has changed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        try (InputStream served = new URL(headUrl).openStream()) {
            // Only a non-empty body is required from the served head image.
            assertTrue(served.readAllBytes().length > 0);
        }
    }
}
