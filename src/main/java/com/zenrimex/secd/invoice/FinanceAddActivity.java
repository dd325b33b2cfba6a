/*
 * Lets the user enter a title and pick up to five images from the camera or the album, uploads
 * those images, then submits a finance record for toUid that carries the returned image names. The
 * images list is shared with ImageAdapter and ends with one "add" placeholder while fewer than
 * five real images exist; addImage restores that rule after every change. Submitting runs in a
 * fixed order: validateInput fills title and imagePaths, uploadImages sends the files,
 * onUploadListResult parses the uploaded names and calls submitFinance, and onFinanceAddResult
 * finishes with RESULT_OK on success.
 */
package com.zenrimex.secd.invoice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.FinanceAdd;
import com.zenrimex.secd.api.presenter.UploadList;
import com.zenrimex.secd.api.view.IFinanceAdd;
import com.zenrimex.secd.api.view.IUploadList;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.entity.ImageEntity;
import com.zenrimex.secd.invoice.adapter.ImageAdapter;
import com.zenrimex.secd.utils.FileUtil;
import com.zenrimex.secd.utils.PermissionHelper;
import com.zenrimex.secd.widget.ImageSelectDialog;
import com.zenrimex.secd.widget.LoadingProgress;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The presenter callbacks, the adapter's erase and add clicks, and the dialog's camera and album
 * choices all route back into this one activity.
 */
public class FinanceAddActivity extends BaseActivity implements IFinanceAdd, IUploadList, ImageAdapter.ImageOnClickListener, ImageSelectDialog.ImageSelectDialogListener {

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_finance_add_title_et)
    EditText mFinanceAddTitleEt;
    @Bind(R.id.m_finance_add_images_rv)
    RecyclerView mFinanceAddImagesRv;
    @Bind(R.id.m_finance_add_action_bn)
    Button mFinanceAddActionBn;

    User user;
    FinanceAdd financeAddPresenter;
    UploadList uploadPresenter;
    /**
     * Target user id read from the "uid" extra; without it neither the upload nor the submit goes
     * ahead.
     */
    String toUid;
    /**
     * This same list instance is handed to ImageAdapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing a stale list.
     */
    List<ImageEntity> images = new ArrayList<>();
    ImageAdapter imageAdapter;
    ImageSelectDialog imageSelectDialog;
    /**
     * Set by startCamera and read back in onActivityResult for request code 4; together they
     * describe the file the camera app writes into.
     */
    Uri cameraUri;
    File cameraFile;
    LoadingProgress loadingProgress;
    /**
     * Reused for every submit and cleared first, so no key from an earlier attempt survives.
     */
    Map<String, Object> params = new HashMap<>();
    /**
     * validateInput fills imagePaths and title, and uploadImages and submitFinance read them
     * later, so neither of those may run before it.
     */
    List<String> imagePaths = new ArrayList<>();
    String title;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_add_layout);
        ButterKnife.bind(this);
        user = getCurrentUser();
        toUid = getIntent().getStringExtra("uid");
        // The second argument is null, so the right-hand message view stays hidden on this screen.
        setTitleBar("新增财务信息", null);
        loadingProgress = new LoadingProgress(this);
        uploadPresenter = new UploadList(getApplicationContext(), this);
        financeAddPresenter = new FinanceAdd(getApplicationContext(), this);
        imageSelectDialog = new ImageSelectDialog(this, this);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Images scroll sideways in a single row.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFinanceAddImagesRv.setLayoutManager(llm);
        imageAdapter = new ImageAdapter(images);
        mFinanceAddImagesRv.setAdapter(imageAdapter);
        imageAdapter.setImageOnClickListener(this);
        // Seeds the list with the lone placeholder tile, so the user has something to tap before
        // any image exists.
        addImage(null);
    }

    /**
     * Each view is hidden when its text is null or empty and shown otherwise, then given that
     * text.
     */
    private void setTitleBar(String title, String msg){
        if (TextUtils.isEmpty(title)) {
            mNormalTitleTitleTv.setVisibility(View.GONE);
        } else {
            mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(msg)) {
            mNormalTitleMsgTv.setVisibility(View.GONE);
        } else {
            mNormalTitleMsgTv.setVisibility(View.VISIBLE);
        }
        mNormalTitleTitleTv.setText(title);
        mNormalTitleMsgTv.setText(msg);
    }

    /**
     * Rebuilds the list without placeholder entries and keeps the real images in their order; an
     * empty list is left as it is.
     */
    private void removeAddPlaceholders() {
        if (images.size() == 0) {
            return;
        }
        List<ImageEntity> newImages = new ArrayList<>();
        for (int i=0;i<images.size();i++) {
            ImageEntity image = images.get(i);
            if (!image.mAdd) {
                newImages.add(image);
            }
        }
        // clear followed by addAll keeps the instance the adapter holds.
        images.clear();
        images.addAll(newImages);
    }

    /**
     * Removes any placeholder, appends the image if one is given, then re-adds a single
     * placeholder at the end only while fewer than five entries remain. Example: four real images
     * plus the placeholder, then a fifth is added; the placeholder goes, size becomes 5, and no
     * new placeholder is added, so a sixth cannot be picked. Passing null only restores the rule.
     */
    private void addImage(ImageEntity image) {
        removeAddPlaceholders();
        if (image != null) {
            images.add(image);
        }
        if (images.size() < 5) {
            ImageEntity addPlaceholder = new ImageEntity();
            addPlaceholder.mAdd = true;
            images.add(addPlaceholder);
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing, with no message, when there is no target user. Otherwise it shows the progress
     * dialog and uploads every path collected by validateInput under the "image" key; the dialog
     * is dismissed through hideProgress.
     */
    protected void uploadImages() {
        if (TextUtils.isEmpty(toUid)) {
            return;
        }
        List<File> files = new ArrayList<>();
        for (String path : imagePaths) {
            files.add(new File(path));
        }
        loadingProgress.showProgressDialog("正在上传，请稍候...");
        uploadPresenter.upload("image", files);
    }

    protected void submitFinance(List<String> uploadedImages) {
        // Each of these three guards returns without a message; an empty upload result, no current
        // user or no target all stop the submit here.
        if (uploadedImages == null || uploadedImages.size() == 0) {
            return;
        }
        if (user == null) {
            return;
        }
        if (TextUtils.isEmpty(toUid)) {
            return;
        }
        params.clear();
        params.put("token", user.getToken());
        // The uploaded names go out as a JSON array string, for example ["a.jpg","b.jpg"].
        params.put("content", new JSONArray(uploadedImages).toString());
        params.put("title", title);
        params.put("toUid", toUid);
        loadingProgress.showProgressDialog("正在新增，请稍候...");
        financeAddPresenter.submit(params);
    }

    /**
     * Reads the title and collects the paths of real images, skipping placeholders; returns false
     * with a toast when either one is empty.
     */
    protected boolean validateInput() {
        title = mFinanceAddTitleEt.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return false;
        }
        imagePaths.clear();
        for (int i=0;i<images.size();i++) {
            ImageEntity entity = images.get(i);
            if (!entity.mAdd) {
                imagePaths.add(entity.mImagePath);
            }
        }
        if (imagePaths.size() == 0) {
            showToast("请选择图片");
            return false;
        }
        return true;
    }

    /**
     * Removes the tapped entry and lets addImage put back a placeholder; going from five images to
     * four brings the add tile back.
     */
    @Override
    public void onEraseClick(int index) {
        images.remove(index);
        addImage(null);
    }

    @Override
    public void onAddClick(int index) {
        if (imageSelectDialog != null){
            imageSelectDialog.show();
        }
    }

    @Override
    public void onCamera(Dialog dialog) {
        dialog.dismiss();
        if (PermissionHelper.hasAllPermissions(this)) {
            openCamera();
        } else {
            PermissionHelper.requestAllPermissions(this, PermissionHelper.requestCodeAll);
        }
    }

    @Override
    public void onAlbum(Dialog dialog) {
        dialog.dismiss();
        openAlbum();
    }

    /**
     * Creates an empty jpg named from the current time in the external storage root, replacing any
     * file of that name, then hands it to startCamera. Failures while creating the file are only
     * logged, so the camera is still started.
     */
    private void openCamera() {
        try {
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            String filename = timeStampFormat.format(System.currentTimeMillis()) + ".jpg";
            File file = new File(Environment.getExternalStorageDirectory(), filename);
            try {
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
            startCamera(file);
        } catch (Exception e) {
            e.printStackTrace();
            // Only exceptions from building the file name or from starting the camera reach this
            // point.
            Toast.makeText(this, "打开摄像头失败", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.m_normal_title_back_rl, R.id.m_finance_add_action_bn})
    public void onClick(View view) {
        // Back finishes the screen; the action button starts the validate, upload and submit chain
        // only when the input is valid.
        switch (view.getId()) {
            case R.id.m_normal_title_back_rl:
                finish();
                break;
            case R.id.m_finance_add_action_bn:
                if (validateInput()) {
                    uploadImages();
                }
                break;
        }
    }

    private void openAlbum() {
        startAlbumPick(this);
    }

    /**
     * Stops with a toast when external storage is not mounted. Otherwise the file becomes a
     * shareable URI for the camera app to write to, and both the URI and the file are kept for the
     * result of request code 4.
     */
    public void startCamera(File file) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "请插入sd卡", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraUri = FileUtil.toShareUri(getApplicationContext(), file);
        cameraFile = file;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, 4);
    }

    /**
     * Request code 5 marks an album result in onActivityResult.
     */
    public void startAlbumPick(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // 打开系统的媒体库查询图片
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 5);// 如果不用startActivityForResult开启，是得不到值的
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album result: the image is added only when the picked URI resolves to a non-empty file
        // path.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                String path = resolveImagePath(uri);
                if (!TextUtils.isEmpty(path)) {
                    ImageEntity entity = new ImageEntity();
                    entity.mAdd = false;
                    entity.mImagePath = path;
                    entity.mType = ImageEntity.ImageType.FILE;
                    addImage(entity);
                }
            }
        } else if (requestCode == 4) {
            // Camera result: notifyChange tells observers of cameraUri that its content changed.
            // If the media store gives no path, the file created in openCamera is used, so the
            // photo is still added.
            if (resultCode == Activity.RESULT_OK) {
                getContentResolver().notifyChange(cameraUri, null);
                String path = resolveImagePath(cameraUri);
                ImageEntity entity = new ImageEntity();
                entity.mImagePath = path == null ? cameraFile.getPath() : path;
                entity.mType = ImageEntity.ImageType.FILE;
                entity.mAdd = false;
                addImage(entity);
            }
        }
    }

    /**
     * Queries the DATA column for the URI and returns the first row's value. Any failure, such as
     * a null cursor or an empty result, lands in the catch and returns null, and the cursor is
     * closed either way.
     */
    public String resolveImagePath(Uri selectedImage) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(selectedImage, filePathColumn,
                    null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera flow requests this code, so a full grant goes straight on to openCamera.
        if (requestCode == PermissionHelper.requestCodeAll) {
            if (PermissionHelper.hasAllPermissions(this)) {
                openCamera();
            } else {
                showToast("未授权权限");
            }
        }
    }

    @Override
    public void onUploadListResult(int code, String msg) {
        if (code == HttpJsonResult.RESULT_OK) {
            if (!TextUtils.isEmpty(msg)) {
                try {
                    JSONArray array = new JSONArray(msg);
                    List<String> uploadedImages = new ArrayList<>();
                    if (array.length() > 0) {
                        for (int i=0;i<array.length();i++) {
                            uploadedImages.add(array.getString(i));
                        }
                    }
                    submitFinance(uploadedImages);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            showToast(""+msg);
        }
    }

    @Override
    public void hideProgress() {
        loadingProgress.dismissProgressDialog();
    }

    /**
     * Left empty because the activity shows its own dialog, with a message, before each request.
     */
    @Override
    public void showProgress() {}

    @Override
    public void onFinanceAddResult(int code, String msg) {
        if (code == HttpJsonResult.RESULT_OK) {
            showToast("添加成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showToast(""+msg);
        }
    }
}
