/*
 * Runs a feedback form. The user types the content, an optional name and an optional contact, and
 * can attach up to five images from the camera or the album, shown in a horizontal list. addImage
 * keeps an add placeholder at the end of the images list while fewer than five images are chosen.
 * On submit, validateContent copies the fields and the real image paths into shared fields. With
 * no images the feedback is sent at once; otherwise the files are uploaded first, and
 * onUploadListResult passes the returned addresses to submitFeedback. FeedbackAdd and UploadList
 * report back through the IFeedbackAdd and IUploadList callbacks, and hideProgress closes the
 * loading dialog.
 */
package com.zenrimex.secd.setting.feedback;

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
import com.zenrimex.secd.api.presenter.FeedbackAdd;
import com.zenrimex.secd.api.presenter.UploadList;
import com.zenrimex.secd.api.view.IFeedbackAdd;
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

public class FeedbackActivity extends BaseActivity implements IFeedbackAdd, IUploadList, ImageAdapter.ImageOnClickListener, ImageSelectDialog.ImageSelectDialogListener {
    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_feedback_content_et)
    EditText mFeedbackContentEt;
    @Bind(R.id.m_feedback_name_et)
    EditText mFeedbackNameEt;
    @Bind(R.id.m_feedback_phone_et)
    EditText mFeedbackPhoneEt;
    @Bind(R.id.m_feedback_images_rv)
    RecyclerView mFeedbackImagesRv;
    @Bind(R.id.m_feedback_action_bn)
    Button mFeedbackActionBn;

    ImageAdapter imageAdapter;
    /**
     * Backing list of imageAdapter. Real images have mAdd false, and the trailing placeholder has
     * mAdd true.
     */
    List<ImageEntity> images = new ArrayList<>();
    /**
     * Request body reused across submits; submitFeedback clears and refills it each time.
     */
    Map<String, Object> params = new HashMap<>();
    /**
     * Local file paths of the chosen images. validateContent rebuilds it, and onClick reads it.
     */
    List<String> imagePaths = new ArrayList<>();

    LoadingProgress loadingProgress;
    FeedbackAdd feedbackAdd;
    UploadList uploadList;
    User user;
    /**
     * These three form values are captured by validateContent and read later by submitFeedback,
     * which may run only after an upload callback.
     */
    String contact;
    String userName;
    String content;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_layout);
        // Must follow setContentView so the bound ids exist, and must come before any bound field
        // is used below.
        ButterKnife.bind(this);
        user = getCurrentUser();
        updateTitle("意见反馈", null);
        loadingProgress = new LoadingProgress(this);
        uploadList = new UploadList(getApplicationContext(), this);
        feedbackAdd = new FeedbackAdd(getApplicationContext(), this);
        imageSelectDialog = new ImageSelectDialog(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFeedbackImagesRv.setLayoutManager(linearLayoutManager);
        // The adapter holds the images list itself, so changes to that list show after
        // notifyDataSetChanged.
        mFeedbackImagesRv.setAdapter(imageAdapter = new ImageAdapter(images));
        imageAdapter.setImageOnClickListener(this);
        // Starts the list holding only the add placeholder.
        addImage(null);
    }
    /**
     * Hides each title view whose text is null or empty, so a missing message takes no space.
     */
    private void updateTitle(String title, String msg){
        if(TextUtils.isEmpty(title)){
            mNormalTitleTitleTv.setVisibility(View.GONE);
        }else{
            mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(msg)){
            mNormalTitleMsgTv.setVisibility(View.GONE);
        }else{
            mNormalTitleMsgTv.setVisibility(View.VISIBLE);
        }
        mNormalTitleTitleTv.setText(title);
        mNormalTitleMsgTv.setText(msg);
    }

    /**
     * Rebuilds images without any mAdd entry and keeps the real ones in order. For example, [a, b,
     * +] becomes [a, b].
     */
    private void removeAddPlaceholder(){
        if(images.size() == 0){
            return;
        }
        List<ImageEntity> result = new ArrayList<>();
        for(int i=0; i<images.size(); i++){
            ImageEntity item = images.get(i);
            if(item.mAdd){
                continue;
            }
            result.add(item);
        }
        images.clear();
        images.addAll(result);
    }

    /**
     * Drops the placeholder, appends item if given, and re-adds a placeholder only while the list
     * has fewer than five entries. With four images, adding a fifth leaves five entries and no
     * placeholder; erasing one brings the placeholder back.
     */
    private void addImage(ImageEntity item){
        removeAddPlaceholder();
        if(item != null){
            images.add(item);
        }
        if(images.size() < 5){
            ImageEntity placeholder = new ImageEntity();
            placeholder.mAdd = true;
            images.add(placeholder);
        }
        imageAdapter.notifyDataSetChanged();
    }


    /**
     * Does nothing without a current user. Images go as one JSON array string, such as
     * ["u1","u2"]. Name and contact are left out when blank, and textContent is put every time.
     */
    protected void submitFeedback(List<String> imagePaths){
        if(user == null){
            return;
        }
        params.clear();
        params.put("token", user.getToken());
        if(imagePaths != null && imagePaths.size() > 0){
            params.put("images", new JSONArray(imagePaths).toString());
        }
        if(!TextUtils.isEmpty(userName)){
            params.put("name",userName);
        }
        if(!TextUtils.isEmpty(contact)){
            params.put("contact",contact);
        }
        params.put("textContent", content);
        // The dialog stays open until hideProgress closes it.
        loadingProgress.showProgressDialog("正在上传，请稍候...");
        feedbackAdd.submit(params);
    }


    /**
     * Returns false with a toast when the content is empty, leaving earlier name, contact and
     * imagePaths untouched. Otherwise it stores all three fields and collects the paths of the
     * non-placeholder images.
     */
    protected boolean validateContent(){
        content = mFeedbackContentEt.getText().toString();
        if(TextUtils.isEmpty(content)){
            showToast("请输入反馈内容");
            return false;
        }
        userName = mFeedbackNameEt.getText().toString();
        contact = mFeedbackPhoneEt.getText().toString();
        imagePaths.clear();
        for (ImageEntity image : images) {
            if (!image.mAdd) {
                imagePaths.add(image.mImagePath);
            }
        }
        return  true;
    }


    @OnClick({R.id.m_feedback_action_bn, R.id.m_normal_title_back_rl})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.m_normal_title_back_rl:
                finish();
                break;
            case R.id.m_feedback_action_bn:
                if(validateContent()) {
                    // With no images there is nothing to upload, so submitFeedback gets null and
                    // the images key is omitted.
                    if (imagePaths.isEmpty()) {
                        submitFeedback(null);
                        break;
                    }
                    // The uploaded URLs come back in onUploadListResult, which submits them.
                    List<File> files = new ArrayList<>();
                    for (String path : imagePaths) {
                        files.add(new File(path));
                    }
                    loadingProgress.showProgressDialog("正在上传，请稍候...");
                    uploadList.upload("image", files);
                }
                break;
        }
    }

    @Override
    public void onEraseClick(int position) {
        images.remove(position);
        addImage(null);
    }

    ImageSelectDialog imageSelectDialog;
    @Override
    public void onAddClick(int position) {
       if(imageSelectDialog != null){
           imageSelectDialog.show();
       }
    }

    @Override
    public void onCamera(Dialog dialog) {
        dialog.dismiss();
        // Without the permissions, the photo is taken from onRequestPermissionsResult once the
        // request is answered.
        if(PermissionHelper.hasAllPermissions(this)){
            takePhoto();
        }else{
            PermissionHelper.requestAllPermissions(this, PermissionHelper.requestCodeAll);
        }
    }

    @Override
    public void onAlbum(Dialog dialog) {
        dialog.dismiss();
        pickFromAlbum();
    }


    /**
     * Creates an empty jpg named from the current time in external storage and hands it to the
     * camera. A failure while creating the file is only logged, so the camera still starts.
     */
    private void takePhoto() {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            String name = dateFormat.format(System.currentTimeMillis()) + ".jpg";
            File photoFile = new File(Environment.getExternalStorageDirectory(), name);
            try {
                if (photoFile.exists()) {
                    photoFile.delete();
                }
                photoFile.createNewFile();

            } catch (Exception e) {
                e.printStackTrace();
            }
            startCamera(photoFile);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "打开摄像头失败", Toast.LENGTH_SHORT).show();
        }
    }


    private void pickFromAlbum(){
        openAlbum(this);
    }

    Uri imageUri;

    /**
     * Stops with a toast unless external storage is mounted. The file is passed as a shareable Uri
     * kept in imageUri, which onActivityResult reads back for request code 4.
     */
    public void startCamera(File file) {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "请插入sd卡", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = FileUtil.toShareUri(getApplicationContext(), file);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // request code 4: take photo
        startActivityForResult(openCameraIntent, 4);
    }

    public void openAlbum(Activity activity) {
        // The chosen image comes back in onActivityResult under request code 5.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // request code 5: pick from album
        activity.startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 5) {
            // 从相册获取照片
            if (resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                String path = getImagePath(selectedImage);
                if(!TextUtils.isEmpty(path)) {
                    ImageEntity imageEntity = new ImageEntity();
                    imageEntity.mAdd = false;
                    imageEntity.mImagePath = path;
                    imageEntity.mType = ImageEntity.ImageType.FILE;
                    addImage(imageEntity);
                }
            }
        }else if(requestCode == 4){
            if(resultCode == RESULT_OK) {
                // Tells observers of imageUri that its content changed before the path is read
                // from it.
                getContentResolver().notifyChange(imageUri, null);
                String path = getImagePath(imageUri);
                ImageEntity imageEntity = new ImageEntity();
                // The shared Uri has no path column, so the photo is named from the file it points to.
                imageEntity.mImagePath = path == null ? new File(Environment.getExternalStorageDirectory(), imageUri.getLastPathSegment()).getPath() : path;
                imageEntity.mType = ImageEntity.ImageType.FILE;
                imageEntity.mAdd = false;
                addImage(imageEntity);

            }
        }
    }
    /**
     * Reads the MediaStore DATA column of the first row. Any failure, such as a Uri without that
     * column or a null cursor, is logged and yields null.
     */
    public String getImagePath(Uri uri) {
        String imagePath = null;
        Cursor cursor = null;
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        try {
            cursor = getContentResolver().query(uri, filePathColumn , null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            imagePath = cursor.getString(columnIndex);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return imagePath;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == PermissionHelper.requestCodeAll){
            if(PermissionHelper.hasAllPermissions(this)){
                takePhoto();
            }else{
                showToast("未授权权限");
            }
        }
    }

    @Override
    public void onFeedbackAddResult(int code, String msg) {
        if(code == HttpJsonResult.RESULT_OK){
            showToast("添加成功");
            setResult(RESULT_OK);
            finish();
        }else{
            // Concatenation shows a null message as the text null instead of failing.
            showToast(""+msg);
        }
    }

    @Override
    public void onUploadListResult(int code, String msg) {
        if(code == HttpJsonResult.RESULT_OK){
            if(!TextUtils.isEmpty(msg)){
                try {
                    JSONArray jsonArray = new JSONArray(msg);
                    List<String> uploadedList = new ArrayList<>();
                    if(jsonArray.length() > 0){
                        for(int i= 0; i<jsonArray.length(); i++){
                            uploadedList.add(jsonArray.getString(i));
                        }
                    }
                    submitFeedback(uploadedList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else{
            showToast(""+msg);
        }
    }

    @Override
    public void hideProgress() {
        loadingProgress.dismissProgressDialog();
    }

    @Override
    public void showProgress() {

    }
}
