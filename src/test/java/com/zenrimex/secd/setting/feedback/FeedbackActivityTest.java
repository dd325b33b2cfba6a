/*
 * Drives the feedback screen through attaching two images and sending, with Robolectric standing
 * in for the gallery and the camera. pickFromAlbum and takePhoto both tap the last tile of the
 * image grid, choose a source in the dialog, and answer the started activity as that app would.
 * MediaStoreProvider answers the screen's path lookup for the picked image. The test then checks
 * the refusal for empty content, sends the feedback, and compares the backend's row and the bytes
 * served at each stored image URL with the photos written earlier.
 */
package com.zenrimex.secd.setting.feedback;

import static com.zenrimex.secd.TestSupport.awaitToast;
import static com.zenrimex.secd.TestSupport.click;
import static com.zenrimex.secd.TestSupport.idleUntil;
import static com.zenrimex.secd.TestSupport.type;
import static com.zenrimex.secd.setting.SettingSupport.clickInDialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.zenrimex.secd.R;
import com.zenrimex.secd.TestSupport;
import com.zenrimex.secd.setting.SettingSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /** The media store the gallery's answer points into: it gives the file path of a picked image. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; there is nothing to set up.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns one row with only the DATA column, whatever the projection or
            // selection. The path is a file in the cache dir named after the URI's last segment
            // plus .jpg, so a URI ending in 11 resolves to 11.jpg.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{new File(getContext().getCacheDir(), uri.getLastPathSegment() + ".jpg").getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The write operations do nothing and report no change.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the add tile, chooses the album and answers with the picked image, as the gallery would. */
    private static void pickFromAlbum(FeedbackActivity activity, RecyclerView images, String id) {
        // The add tile is the last child of the grid, after any images already attached.
        click(images.getChildAt(images.getChildCount() - 1));
        clickInDialog(R.id.m_dialog_image_album_tv);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked URI is the external images URI with the id appended, which the provider above
        // maps to the cached file of that name.
        Uri picked = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(id).build();
        // Answering the PICK intent with RESULT_OK and this URI is what a gallery sends back.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idleUntil(() -> true);
    }

    /** Taps the add tile, chooses the camera and writes the photo where the app asked, as the camera would. */
    private static void takePhoto(FeedbackActivity activity, RecyclerView images, byte[] photo) throws Exception {
        click(images.getChildAt(images.getChildCount() - 1));
        clickInDialog(R.id.m_dialog_image_camera_tv);
        IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera intent carries the file-provider URI the screen wants the photo written to.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zenrimex.secd.fileprovider", output.getAuthority());
        // file_paths.xml shares the external storage root; the app created the empty file there
        File shot = new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment());
        assertTrue(shot.exists());
        // The bytes are written before the result is delivered, so the file already holds the
        // photo when the screen handles the result.
        Files.write(shot.toPath(), photo);
        // A camera result needs no data intent, because the output location was given in the
        // request.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idleUntil(() -> true);
    }

    @Test
    public void sendsTextContactAndTwoImages() throws Exception {
        SettingSupport.register("13655500141");
        TestSupport.prepareCamera();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The provider is registered under the media store authority before any pick, so the
        // screen's lookup of the picked URI reaches it.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        // Two small byte arrays of different content let each served image be matched to its
        // source.
        byte[][] photos = {{1, 2, 3}, {4, 5, 6, 7}};
        // The album image must exist in the cache dir under the name the provider returns for id
        // 11.
        Files.write(new File(activity.getCacheDir(), "11.jpg").toPath(), photos[0]);
        RecyclerView images = activity.findViewById(R.id.m_feedback_images_rv);
        // With nothing attached the grid holds only the add tile; after two images it holds three
        // items.
        assertEquals(1, images.getAdapter().getItemCount());
        pickFromAlbum(activity, images, "11");
        takePhoto(activity, images, photos[1]);
        assertEquals(3, images.getAdapter().getItemCount());

        click(activity, R.id.m_feedback_action_bn);
        // Images alone are refused, because content is required, and the screen stays open.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.m_feedback_content_et, "希望增加夜间模式");
        type(activity, R.id.m_feedback_name_et, "小王");
        type(activity, R.id.m_feedback_phone_et, "13912345678");
        click(activity, R.id.m_feedback_action_bn);
        awaitToast("添加成功");
        idleUntil(activity::isFinishing);
        JSONObject sent = Backend.rows("feedback", "13655500141").getJSONObject(0);
        assertEquals("希望增加夜间模式|小王|13912345678", sent.optString("textContent") + "|" + sent.optString("name")
                + "|" + sent.optString("contact"));
        // The images field is a JSON array stored as a string, so it is parsed separately. Its
        // order follows the order the images were added, album image first.
        JSONArray urls = new JSONArray(sent.optString("images"));
        assertEquals(2, urls.length());
        for (int i = 0; i < 2; i++) {
            // Each URL is fetched from the running test backend and must serve exactly the bytes
            // written for that image.
            try (InputStream served = new URL(urls.getString(i)).openStream()) {
                assertArrayEquals(photos[i], served.readAllBytes());
            }
        }
    }
}
