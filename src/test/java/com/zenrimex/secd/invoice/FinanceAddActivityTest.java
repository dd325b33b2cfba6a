/*
 * Tests the screen that adds a finance entry: the camera flow, the title and image checks before
 * submitting, and the round trip to the Backend. takePhoto plays the camera app by writing bytes
 * to the file behind the EXTRA_OUTPUT Uri and returning RESULT_OK. addEntry runs the whole add
 * flow from a finance list and feeds the result back to that list. The first test confirms the
 * stored row and that the uploaded image reads back byte for byte; the second confirms nothing is
 * stored while the title or image is missing.
 */
package com.zenrimex.secd.invoice;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.login;
import static com.zenrimex.secd.TestSupport.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.net.OKHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import backend.Backend;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class FinanceAddActivityTest {

    /** Taps the add tile, picks the camera, and answers as the camera app: the photo written to EXTRA_OUTPUT. */
    static void takePhoto(Activity activity, byte[] photo) throws Exception {
        // Clears the provider cache and grants camera and storage, so the capture intent gets a
        // Uri into this test's storage folder.
        TestSupport.prepareCamera();
        RecyclerView images = activity.findViewById(R.id.m_finance_add_images_rv);
        idleUntil(() -> images.getChildCount() > 0);
        // The last child of the image list is taken as the add tile, so the list must have loaded
        // at least one child first.
        click(images.getChildAt(images.getChildCount() - 1).findViewById(R.id.m_adapter_root_rl));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.m_dialog_image_camera_tv));
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the file behind the FileProvider Uri (<external-path name="external" path="."/>)
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Strips the file name to check the Uri's folder: a path "/external/x.jpg" minus "x.jpg"
        // leaves "/external/".
        assertEquals("/external/", output.getPath().replace(output.getLastPathSegment(), ""));
        Files.write(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()).toPath(), photo);
        // Null data is enough because with EXTRA_OUTPUT set the screen reads the photo from the
        // file, not from the result intent.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** From a customer's finance list: "新增", one photo, a title, submit; the list gets the add screen's result. */
    static void addEntry(Activity list, String title, byte[] photo) throws Exception {
        // The add screen is opened from the list's title-bar text, and its intent is captured so
        // the same intent can carry the result back.
        click(list, R.id.m_normal_title_msg_tv);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(FinanceAddActivity.class, intent).setup().get();
        takePhoto(add, photo);
        type(add, R.id.m_finance_add_title_et, title);
        click(add, R.id.m_finance_add_action_bn);
        idleUntil(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Hands the add screen's result to the list as if it were closing, so the list can react
        // to the new entry.
        shadowOf(list).receiveResult(intent, shadowOf(add).getResultCode(), null);
    }

    @Test
    public void managerAddsAnEntryWithAPhotoForTheirCustomer() throws Exception {
        login("13800000002", "123456");
        // The manager logged in above adds for the customer with uid u1001.
        Activity list = Robolectric.buildActivity(FinanceListActivity.class, new Intent().putExtra("uid", "u1001")).setup().get();
        // nanoTime makes the title unique, so the lookup below finds this run's row even when the
        // Backend already holds rows from other runs.
        String title = "十一月报表" + System.nanoTime();
        byte[] photo = ("photo of " + title).getBytes(StandardCharsets.UTF_8);
        addEntry(list, title, photo);

        // Rows are looked up by the customer's phone and then by title.
        JSONObject entry = Screens.stored(Backend.rows("finances", "13800000001"), "title", title);
        // fromUid must be the logged-in manager's uid, not the customer's.
        assertEquals("u1002", entry.optString("fromUid"));
        // The content field holds a JSON array of image urls, one per photo.
        JSONArray images = new JSONArray(entry.optString("content"));
        assertEquals(1, images.length());
        // Downloading the first url through the app's own client proves the upload stored the
        // exact bytes written by takePhoto.
        try (Response response = OKHttpClient.getClient().newCall(
                new okhttp3.Request.Builder().url(images.getString(0)).build()).execute()) {
            assertArrayEquals(photo, response.body().bytes());
        }
    }

    @Test
    public void titleAndImageAreRequired() throws Exception {
        login("13800000002", "123456");
        // The row count is taken first, so the last assertion can show that no failed submit
        // stored anything.
        int before = Backend.rows("finances", null).length();
        Activity add = Robolectric.buildActivity(FinanceAddActivity.class, new Intent().putExtra("uid", "u1001")).setup().get();
        click(add, R.id.m_finance_add_action_bn);
        awaitToast("请输入标题");
        type(add, R.id.m_finance_add_title_et, "无图报表");
        click(add, R.id.m_finance_add_action_bn);
        awaitToast("请选择图片");
        takePhoto(add, new byte[]{1, 2, 3});
        RecyclerView images = add.findViewById(R.id.m_finance_add_images_rv);
        // Two children means the photo tile plus the add tile, so child 0 is the photo.
        idleUntil(() -> images.getChildCount() == 2);
        // Erasing the only photo returns the form to no image, so the third submit must fail the
        // same way the second did.
        click(images.getChildAt(0).findViewById(R.id.m_adapter_erase_rl));
        click(add, R.id.m_finance_add_action_bn);
        awaitToast("请选择图片");
        // A rejected submit keeps the screen open.
        assertFalse(add.isFinishing());
        assertEquals(before, Backend.rows("finances", null).length());
    }
}
