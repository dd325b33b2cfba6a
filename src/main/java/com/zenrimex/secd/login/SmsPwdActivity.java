/*
 * Runs the screen that sets a new password with an SMS code. A tap on the timer label sends the
 * phone through the Sms presenter with type "2", and a success in onSmsResult starts the same
 * 120-step countdown RegisterActivity uses, blocking further requests until zero. A tap on the
 * action button runs validateInput, which fills phone, password and smsCode, and submitNewPassword
 * passes them to the UserPwd presenter. onUserPwdResult closes with RESULT_OK on success without
 * storing anything, or shows the server message.
 */
package com.zenrimex.secd.login;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.Sms;
import com.zenrimex.secd.api.presenter.UserPwd;
import com.zenrimex.secd.api.view.ISms;
import com.zenrimex.secd.api.view.IUserPwd;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.widget.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

public class SmsPwdActivity extends BaseActivity implements ISms,IUserPwd{
    public static final String TAG = "SmsPwdActivity";

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_sms_phone_et)
    EditText mSmsPhoneEt;
    @Bind(R.id.m_sms_phone_ll)
    LinearLayout mSmsPhoneLl;
    @Bind(R.id.m_sms_password_et)
    EditText mSmsPasswordEt;
    @Bind(R.id.m_sms_password_ll)
    LinearLayout mSmsPasswordLl;
    @Bind(R.id.m_sms_time_tv)
    TextView mSmsTimeTv;
    @Bind(R.id.m_sms_action_bn)
    Button mSmsActionBn;
    @Bind(R.id.m_sms_sms_et)
    EditText mSmsSmsEt;
    @Bind(R.id.m_sms_sms_ll)
    LinearLayout mSmsSmsLl;

    /**
     * Created on the main thread in onCreate, so ticks can update mSmsTimeTv.
     */
    Handler handler;

    Sms smsPresenter;
    UserPwd userPwdPresenter;
    LoadingProgress loadingProgress;

    /**
     * Cleared by each request method before filling, so the code request never carries pwd or sms
     * from an earlier submit.
     */
    Map<String, Object> requestParams = new HashMap<String, Object>();
    /**
     * Filled by validateInput or the timer-label click; submitNewPassword reads all three, so it
     * runs only after validateInput returns true.
     */
    String phone;
    String password;
    String smsCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_pwd_layout);

        // Must come after setContentView, since the views are looked up in that layout.
        ButterKnife.bind(this);

        handler = new Handler();

        loadingProgress = new LoadingProgress(this);
        smsPresenter = new Sms(getApplicationContext(),this);
        userPwdPresenter = new UserPwd(getApplicationContext(),this);

        showTitle("忘记密码");
    }
    protected void requestSmsCode(){
        requestParams.clear();
        requestParams.put("phone", phone);
        requestParams.put("type", "2");
        loadingProgress.showProgressDialog("正在获取验证码,请稍候...");
        smsPresenter.requestSms(requestParams);
    }
    protected void submitNewPassword(){
        requestParams.clear();
        requestParams.put("phone", phone);
        requestParams.put("pwd", password);
        requestParams.put("sms", smsCode);
        loadingProgress.showProgressDialog("正在更改,请稍候...");
        userPwdPresenter.updatePassword(requestParams);
    }
    private void showTitle(String title) {
        if(TextUtils.isEmpty(title)) return;
        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }
    /**
     * Same rules as registration minus the confirmation field, stopping at the first failure with
     * a toast: "pass_01" passes while "pass 01" fails the pattern on its space.
     */
    protected boolean validateInput(){
        phone = mSmsPhoneEt.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("账号不能为空");
            return false;
        }
        password = mSmsPasswordEt.getText().toString();
        if(TextUtils.isEmpty(password)){
            showToast("密码不能为空");
            return false;
        }
        // Inclusive range: 16 characters pass, 17 fail.
        int len = password.length();
        if(len<6||len>16) {
            showToast("密码6－16位");
            return false;
        }
        if(!password.matches("[A-Za-z0-9_]+")){
            showToast("密码只能输入数字、字母、下划线");
            return false;
        }

        smsCode = mSmsSmsEt.getText().toString();
        if(TextUtils.isEmpty(smsCode)){
            showToast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Zero means idle; the timer-label click ignores taps while it is above zero.
     */
    int countdown = 0;
    /**
     * Started at 120, it shows "119S" first and resets the label on the 120th run, about 119
     * seconds later.
     */
    protected Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Never goes below zero, so a run at zero only resets the label and stops.
            if(countdown>0) countdown--;
            if(countdown==0){
                mSmsTimeTv.setText("获取验证码");
            }else{
                mSmsTimeTv.setText(countdown+"S");
            }
            // keep ticking only while the countdown is running
            if(countdown>0){
                handler.postDelayed(countdownRunnable,1000);
            }
        }
    };
    /**
     * A failed request leaves countdown at zero, so the label can be tapped again at once.
     */
    @Override
    public void onSmsResult(int result, String message) {
        if(result== HttpJsonResult.RESULT_OK){
            countdown = 120;
            handler.post(countdownRunnable);
        }
    }

    /**
     * Empty because the request methods open the dialog directly.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        loadingProgress.dismissProgressDialog();
    }

    @OnClick({R.id.m_normal_title_back_rl, R.id.m_sms_time_tv, R.id.m_sms_action_bn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_normal_title_back_rl:
                finish();
                break;
            case R.id.m_sms_time_tv:
                // Blocks repeat code requests until the countdown finishes.
                if(countdown!=0) break;
                phone = mSmsPhoneEt.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    showToast("请输入手机号码");
                    break;
                }
                requestSmsCode();
                break;
            case R.id.m_sms_action_bn:
                if(validateInput()){
                    submitNewPassword();
                }
                break;
        }
    }

    /**
     * On a non-OK result the screen stays open; the empty-string concatenation shows a null
     * message as null.
     */
    @Override
    public void onUserPwdResult(int result, String message) {
        if(result==HttpJsonResult.RESULT_OK){
            showToast("修改成功");
            setResult(RESULT_OK);
            finish();
        }else{
            showToast(""+message);
        }
    }
}
