/*
 * Changes the signed-in user's phone number using an SMS code. Tapping the countdown text while no
 * countdown is running requests a code through Sms; on success a 120-step countdown starts and
 * blocks new requests until it reaches zero. Tapping the action button checks the phone and code,
 * then sends phone, token and code through UserPhone. On success the User's contact is updated and
 * saved with DatabaseImp, and the screen finishes with RESULT_OK. Both requests share the params
 * map and the loading dialog, which hideProgress closes.
 */
package com.zenrimex.secd.setting.personal;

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
import com.zenrimex.secd.api.presenter.UserPhone;
import com.zenrimex.secd.api.view.ISms;
import com.zenrimex.secd.api.view.IUserPhone;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.sqlite.DatabaseImp;
import com.zenrimex.secd.widget.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

public class SmsPhoneActivity extends BaseActivity implements ISms,IUserPhone {

    public static final String TAG = "SmsPhoneActivity";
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
    @Bind(R.id.m_sms_sms_et)
    EditText mSmsSmsEt;
    @Bind(R.id.m_sms_time_tv)
    TextView mSmsTimeTv;
    @Bind(R.id.m_sms_sms_ll)
    LinearLayout mSmsSmsLl;
    @Bind(R.id.m_sms_action_bn)
    Button mSmsActionBn;

    Sms smsPresenter;

    UserPhone userPhonePresenter;
    User user;

    /**
     * Shared by both requests and cleared before each one, so keys from the code request do not
     * carry into the phone update.
     */
    Map<String,Object> params = new HashMap<>();
    /**
     * Written by validateInput and by the code-request tap; onUserPhoneResult saves the phone
     * value last read.
     */
    String phone,smsCode;

    /**
     * Zero means no countdown is running, and only then does the countdown text accept a request.
     */
    int countdown = 0;
    /**
     * Created on the main thread in onCreate, so countdownTask runs there and can update
     * mSmsTimeTv.
     */
    Handler handler;
    LoadingProgress loadingProgress;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_phone_layout);
        ButterKnife.bind(this);
        user = getCurrentUser();
        handler = new Handler();
        loadingProgress = new LoadingProgress(this);
        smsPresenter = new Sms(getApplicationContext(),this);
        userPhonePresenter = new UserPhone(getApplicationContext(),this);
        initTitle("更改手机号码");
    }

    protected void requestSmsCode(){
        params.clear();
        params.put("phone",phone);
        params.put("type","3");

        loadingProgress.showProgressDialog("正在获取验证码,请稍候...");
        smsPresenter.requestSms(params);
    }

    protected void submitPhone(){
        // Unlike the nickname screen, a missing user gets a toast instead of a silent return.
        if(user == null){
            showToast("请先登录再操作");
            return;
        }
        params.clear();
        params.put("phone",phone);
        params.put("token",user.getToken());
        params.put("sms",smsCode);

        loadingProgress.showProgressDialog("正在更改,请稍候...");
        userPhonePresenter.updatePhone(params);
    }
    private void initTitle(String title) {
        if(TextUtils.isEmpty(title)){
            return;
        }
        // GONE hides the right-hand text and frees its space.
        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }

    /**
     * Besides checking, this stores phone and smsCode for submitPhone to send; it only rejects
     * empty values and does not check their format.
     */
    protected boolean validateInput(){
        phone = mSmsPhoneEt.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("手机号不能为空");
            return false;
        }

        smsCode = mSmsSmsEt.getText().toString();
        if(TextUtils.isEmpty(smsCode)){
            showToast("请输入验证码");
            return false;
        }

        return true;
    }

    // Ticks the resend countdown once per second until it reaches zero
    protected Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Decrements before display. Starting from 120, the first run shows "119S", the next
            // shows "118S" a second later, and so on until the run that reaches 0 restores the
            // request label.
            if(countdown > 0)
                countdown --;
            if(countdown == 0){
                mSmsTimeTv.setText("获取验证码");
            }else{
                mSmsTimeTv.setText(countdown+"S");
            }

            // Reposting only while the count is above zero ends the loop on its own.
            if(countdown > 0)
                handler.postDelayed(countdownTask, 1000);
        }
    };

    @Override
    public void onSmsResult(int resultCode, String result) {
        // On failure nothing is started and countdown stays 0, so the user can request again.
        if(resultCode == HttpJsonResult.RESULT_OK){
           countdown = 120;
            // post sends the first tick through the main queue instead of running it here.
            handler.post(countdownTask);
        }
    }
    @Override
    public void showProgress() {

    }
    @Override
    public void hideProgress() {
        // Closes the dialog opened by either requestSmsCode or submitPhone.
        loadingProgress.dismissProgressDialog();
    }

    @OnClick({R.id.m_normal_title_back_rl,R.id.m_sms_action_bn,R.id.m_sms_time_tv})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.m_normal_title_back_rl:
                finish();
                break;
            case R.id.m_sms_action_bn:
                if(validateInput()){
                    submitPhone();
                }
                break;
            case R.id.m_sms_time_tv:
                // Taps while a countdown is running are ignored.
                if(countdown == 0){
                    phone = mSmsPhoneEt.getText().toString();
                    if(!TextUtils.isEmpty(phone)){
                        requestSmsCode();
                    }else{
                        showToast("请输入手机号码");
                    }
                }
                break;
        }
    }

    @Override
    public void onUserPhoneResult(int resultCode, String result) {
        if(resultCode == HttpJsonResult.RESULT_OK){
            if(user != null){
                user.setContact(phone);
                DatabaseImp.saveUser(getApplicationContext(),user);
            }
            showToast("修改成功");
            setResult(RESULT_OK);
            finish();
        }else{
            // Concatenating with "" turns a null result into the text "null" instead of passing
            // null to showToast.
            showToast(""+result);
        }
    }
}
