/*
 * Shows the start-up statement screen and then opens MainActivity. onCreate first builds an
 * advertisement presenter. It then shows any ad bitmap cached by an earlier launch and schedules
 * jumpRunnable 2.5 seconds later, or posts it at once when nothing is cached. Separately it
 * requests the advertisement list, and the callback downloads the first ad's image into
 * DrawableCache, so a new ad only appears on a later launch.
 */
package com.zenrimex.secd.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.ProjectApplication;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.AdvertisementList;
import com.zenrimex.secd.api.view.IAdvertisementList;
import com.zenrimex.secd.entity.AdvertisementEntity;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.utils.DrawableCache;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 声明页面
 */
@SuppressLint("CommitPrefEdits")
public class StatementActivity extends BaseActivity {
    public static final String TAG = "StatementActivity";
    @Bind(R.id.m_statement_iv)
    ImageView mStatementIv;
    AdvertisementList advertisementList;
    /**
     * Opens MainActivity and finishes this screen so Back does not return to it; it does nothing
     * when isDetached reports true.
     */
    private Runnable jumpRunnable = new Runnable() {

        @Override
        public void run() {
            if (isDetached()) {
                return;
            }
            Intent intent = new Intent(StatementActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement_layout);
        ButterKnife.bind(this);

        // Callback for the advertisement request; its progress hooks do nothing on this screen.
        advertisementList = new AdvertisementList(getApplicationContext(), new IAdvertisementList() {
            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            // Always reports itself as attached, whatever state the activity is in.
            @Override
            public boolean isDetached() {
                return false;
            }

            @Override
            public void runOnUiThread(Runnable runnable) {
                ProjectApplication.postToMain(runnable);
            }

            @Override
            public void onAdvertisementListResult(final int code, String result) {
                // Only a RESULT_OK response with a non-empty body is parsed, and only the first
                // array element is used; a malformed JSON body is caught and printed and does not
                // affect the jump to MainActivity.
                try {
                    if (code == HttpJsonResult.RESULT_OK && !TextUtils.isEmpty(result)) {
                        JSONArray jsonArray = new JSONArray(result);
                        if (jsonArray.length() > 0) {
                            AdvertisementEntity advertisement = JsonParser.fromJsonObject(jsonArray.getJSONObject(0), AdvertisementEntity.class);
                            if (advertisement != null && !TextUtils.isEmpty(advertisement.mImage)) {
                                // 预先下载广告图并缓存，供下次启动显示
                                ImageLoader.getInstance().loadImage(advertisement.mImage, new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String imageUri, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                        DrawableCache.saveBitmap(getApplicationContext(), bitmap);
                                    }

                                    @Override
                                    public void onLoadingCancelled(String imageUri, View view) {

                                    }
                                });

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // The cached ad decides the timing: with a bitmap, the image stays visible for 2500 ms
        // before the jump; without one, the jump is posted immediately.
        Bitmap bitmap = DrawableCache.loadBitmap(getApplicationContext());

        if (bitmap != null) {
            mStatementIv.setImageBitmap(bitmap);
            ProjectApplication.postToMainDelayed(jumpRunnable, 2500L);

        } else {
            ProjectApplication.postToMain(jumpRunnable);
        }

        // The request starts after the jump is already scheduled, so a slow or failed request
        // never delays leaving this screen.
        advertisementList.fetchList("");
    }
}
