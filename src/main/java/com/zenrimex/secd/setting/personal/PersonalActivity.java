/*
 * Shows the current user's name, avatar and phone, and lets the user change each of them. Tapping
 * the avatar opens an image dialog; camera (request 4, after a permission check) or album (request
 * 5) leads to a crop (request 9). The cropped bitmap is written to a file and uploaded through
 * UserUpdate. On success UserInfo reloads the profile, which is parsed, saved to the database and
 * shown. Name and phone edits open other screens under request 101 and reread the user when they
 * report success. Whenever data changes, setResult(RESULT_OK) tells the launching screen to
 * refresh.
 */
package com.zenrimex.secd.setting.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.ProjectApplication;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.UserInfo;
import com.zenrimex.secd.api.presenter.UserUpdate;
import com.zenrimex.secd.api.view.IUserInfo;
import com.zenrimex.secd.api.view.IUserUpdate;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.sqlite.DatabaseImp;
import com.zenrimex.secd.utils.FileUtil;
import com.zenrimex.secd.utils.ImageUtils;
import com.zenrimex.secd.utils.PermissionHelper;
import com.zenrimex.secd.widget.ImageSelectDialog;
import com.zenrimex.secd.widget.LoadingProgress;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 个人信息
 *
 */
public class PersonalActivity extends BaseActivity implements IUserInfo, IUserUpdate, ImageSelectDialog.ImageSelectDialogListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are usable only after that call.
     */
    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_personal_head_iv)
    ImageView mPersonalHeadIv;
    @Bind(R.id.m_personal_head_pl)
    LinearLayout mPersonalHeadPl;
    @Bind(R.id.m_personal_name_tv)
    TextView mPersonalNameTv;
    @Bind(R.id.m_personal_name_pl)
    LinearLayout mPersonalNamePl;
    @Bind(R.id.m_personal_phone_tv)
    TextView mPersonalPhoneTv;
    @Bind(R.id.m_personal_phone_pl)
    LinearLayout mPersonalPhonePl;
    public final String pageTitle = "个人信息";
    public static final String TAG = PersonalActivity.class.getSimpleName();

    // 个人信息对象
    User user;
    UserUpdate userUpdate;
    /**
     * The loading dialog is shown when an upload starts and dismissed through hideProgress.
     */
    LoadingProgress loadingProgress;
    /**
     * The same map is reused for every upload and cleared before each fill.
     */
    Map<String,Object> params = new HashMap<>();
    UserInfo userInfo;
    ImageSelectDialog imageSelectDialog;
    /**
     * Holds the most recently cropped avatar bitmap.
     */
    Bitmap headBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before bind, and bind before setTitleText and updateViews,
        // because both touch the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_layout);
        ButterKnife.bind(this);

        // The user may be null when nobody is logged in. updateViews then shows the placeholder
        // values.
        user = getCurrentUser();
        loadingProgress = new LoadingProgress(this);
        userUpdate = new UserUpdate(getApplicationContext(),this);
        userInfo = new UserInfo(getApplicationContext(),this);
        imageSelectDialog = new ImageSelectDialog(this,this);

        setTitleText(pageTitle);
        updateViews();
    }

    /**
     * 上传新的头像至服务器
     */
    private void uploadHeadImage(File headFile){
        // Without a user or a file nothing is sent and no progress dialog appears.
        if(user == null || headFile == null){
            return;
        }
        // The map ends up as {"image": file, "token": user token} for each upload.
        params.clear();
        params.put("image",headFile);
        params.put("token",user.getToken());
        loadingProgress.showProgressDialog("正在上传，请稍后...");
        userUpdate.updateUser(params);
    }

    /**
     * 重新向服务器请求用户的信息
     */
    private void requestUserInfo(){
        if(user == null){
            return;
        }
        // The token travels as a query string, e.g. "?token=abc".
        userInfo.loadInfo("?token="+user.getToken());
    }

    /**
     * 设置标题文字
     */
    private void setTitleText(String title) {
        // A null or empty title leaves the title bar unchanged.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }

    protected void updateViews() {
        // The null branch resets the name, avatar and phone so no stale values remain.
        if(user!=null){
            mPersonalNameTv.setText(user.getName());
            ImageLoader.getInstance().displayImage(user.getHeadUrl(), mPersonalHeadIv, ProjectApplication.displayImageOptions);
            mPersonalPhoneTv.setText(user.getContact());
        }else{
            mPersonalNameTv.setText("未登录");
            ImageLoader.getInstance().displayImage("", mPersonalHeadIv, ProjectApplication.displayImageOptions);
            mPersonalPhoneTv.setText("");
        }

    }


    @Override
    public void onCamera(Dialog dialog) {
        // Both dialog callbacks dismiss the dialog before starting the next step.
        dialog.dismiss();
        // Without every permission, the camera opens later from onRequestPermissionsResult once
        // the request is granted.
        if(PermissionHelper.hasAllPermissions(this)){ // 该权限已经被允许了
            openCamera();
        }else{
            PermissionHelper.requestAllPermissions(this,PermissionHelper.requestCodeAll); // 没有权限则申请权限
        }
    }

    @Override
    public void onAlbum(Dialog dialog) {
        dialog.dismiss();
        pickFromAlbum(this);
    }


    // 拍照的图片存储对象
    Uri imageUri = null;

    /**
     * 选择相册的图片
     */
    public void pickFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 5 sends the picked image to cropping in onActivityResult.
        activity.startActivityForResult(intent, 5);
    }

    /**
     * 打开摄像头拍摄照片
     */
    private void openCamera(){
        try {
            // 创建照片的存储文件
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhmmss");//格式化时间
            String timestamp = format.format(System.currentTimeMillis());
            // The name is the 14-digit timestamp plus ".jpg". Any existing file with that name is
            // deleted and recreated below.
            String fileName = timestamp + ".jpg";
            File photoFile = new File(Environment.getExternalStorageDirectory(),fileName);
            // A failure to pre-create the file is only printed, and the capture is still
            // attempted.
            try {
                if (photoFile.exists())
                    photoFile.delete();
                photoFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
            captureImage(photoFile);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this,"打开摄像头失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拍一张照
     *
     * @param photoFile 拍完之后保存图片的目标地址
     */
    public void captureImage(File photoFile) {
        String storageState = Environment.getExternalStorageState();
        // The camera is launched only when external storage is mounted. Otherwise the user sees a
        // toast.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageCaptureIntent.putExtra("return-data", true);
            // The URI is kept in a field because onActivityResult for request 4 crops from it
            // rather than from the returned intent.
            imageUri = FileUtil.toShareUri(getApplicationContext(),photoFile);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//将拍取的照片保存到指定URI
            startActivityForResult(imageCaptureIntent, 4);
        } else {
            Toast.makeText(this,"请插入sd卡",Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.m_normal_title_back_rl, R.id.m_personal_head_pl, R.id.m_personal_name_pl, R.id.m_personal_phone_pl})
    public void onClick(View view) {
        // The name and phone screens share request code 101, so one branch in onActivityResult
        // handles both.
        switch (view.getId()){
            case R.id.m_normal_title_back_rl:
                finish();
                break;
            case R.id.m_personal_head_pl:
                if(imageSelectDialog!=null){
                    imageSelectDialog.show();
                }

                break;
            case R.id.m_personal_name_pl:
                Intent nameIntent = new Intent(this,PersonalNameActivity.class);
                // The name currently on screen is passed under the extra "name".
                nameIntent.putExtra("name",mPersonalNameTv.getText().toString());
                startActivityForResult(nameIntent,101);
                break;
            case R.id.m_personal_phone_pl:
                Intent phoneIntent = new Intent(this,SmsPhoneActivity.class);
                startActivityForResult(phoneIntent,101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5 needs a returned intent carrying the picked URI. Request 4 relies on the
        // stored imageUri. Request 9 is the crop result.
        if (requestCode == 5) {
            if ((resultCode == RESULT_OK && data != null)) {
                Uri photoUri = data.getData();
                ImageUtils.cropImage(photoUri, this, 9);
            }
        } else if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                ImageUtils.cropImage(imageUri, this, 9);
            }
        } else if (requestCode == 9) {
            try {
                // The crop result carries the bitmap in the "data" extra. A missing intent or a
                // failed write lands in the catch, and nothing is uploaded.
                headBitmap = data.getParcelableExtra("data");

                // 将头像图片上传至服务器
                File file = new File(getFilesDir(), "headFile.jpg");
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                // The bitmap is saved as JPEG at quality 100.
                headBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                uploadHeadImage(file);
            } catch (Exception e) {
               e.printStackTrace();
            }

        }else if (requestCode == 101) { // 检查用户信息更改情况
            if (resultCode == RESULT_OK) {
                // The user is reread locally through getCurrentUser rather than fetched from the
                // server.
                user = getCurrentUser();
                updateViews();
                setResult(RESULT_OK);
            }
        }
    }

    @Override
    public void onUserUpdateResult(int state, String result) {
        Logger.logDebug(TAG, "onUserUpdateResult " + state + " result " + result);
        // On success the profile is reloaded so the new avatar URL is displayed. Any other state
        // shows the server message.
        if (state == HttpJsonResult.RESULT_OK) {
            showToast("更改头像成功!");
            setResult(RESULT_OK);
            requestUserInfo();
        } else {
            showToast(result);
        }

    }

    @Override
    public void hideProgress() {
        // The dialog is dismissed here. showProgress does nothing because uploadHeadImage shows
        // the dialog itself.
        loadingProgress.dismissProgressDialog();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onUserInfoResult(int state, String result) {
        Logger.logDebug(TAG, "onUserInfoResult .. " + result);
        if (state == HttpJsonResult.RESULT_OK) {
            // This local variable shadows the field, so the field is replaced only after a
            // successful parse.
            User user = null;
            try {
                user = JsonParser.fromJsonString(result, User.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (user != null) {
                this.user = user;
                // The user is persisted before the views refresh, so later getCurrentUser calls
                // see the new data.
                DatabaseImp.saveUser(getApplicationContext(), user);
                setResult(RESULT_OK);
                // 更新页面信息
                updateViews();
            }
        } else {
            // The concatenation turns a null result into the text "null" instead of failing.
            showToast("" + result);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the all-permissions request is handled, and the camera opens if the grant now
        // covers everything.
        if(requestCode == PermissionHelper.requestCodeAll){
            if(PermissionHelper.hasAllPermissions(this)){
                openCamera();
            }else{
                showToast("未授权权限");
            }
        }
    }
}
