/*
 * Runs the registration screen. A tap on the timer label sends the phone through the Sms
 * presenter, and a success in onSmsResult starts a 120-step countdown on the Handler that blocks
 * new code requests until it reaches zero. A tap on the action button runs validateInput, which
 * fills phone, password and smsCode, then submitRegister passes them to the UserRegister
 * presenter. A successful onUserRegisterResult stores the returned user's uid, token and record
 * and closes the screen with RESULT_OK.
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
import com.zenrimex.secd.api.presenter.UserRegister;
import com.zenrimex.secd.api.view.ISms;
import com.zenrimex.secd.api.view.IUserRegister;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.login.utils.LoginUtils;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.sqlite.DatabaseImp;
import com.zenrimex.secd.widget.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class RegisterActivity extends BaseActivity implements ISms,IUserRegister{
    public static final String TAG = "RegisterActivity";

    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;

    @Bind(R.id.m_register_phone_et)
    EditText mRegisterPhoneEt;
    @Bind(R.id.m_register_phone_ll)
    LinearLayout mRegisterPhoneLl;
    @Bind(R.id.m_register_password_et)
    EditText mRegisterPasswordEt;
    @Bind(R.id.m_register_password_ll)
    LinearLayout mRegisterPasswordLl;
    @Bind(R.id.m_register_repwd_et)
    EditText mRegisterRepwdEt;
    @Bind(R.id.m_register_repwd_ll)
    LinearLayout mRegisterRepwdLl;
    @Bind(R.id.m_register_sms_et)
    EditText mRegisterSmsEt;
    @Bind(R.id.m_register_sms_ll)
    LinearLayout mRegisterSmsLl;
    @Bind(R.id.m_register_action_bn)
    Button mRegisterActionBn;
    @Bind(R.id.m_register_time_tv)
    TextView mRegisterTimeTv;

    /**
     * Created in onCreate on the main thread, so countdown ticks run there and may touch views.
     */
    Handler handler;

    Sms smsPresenter;
    UserRegister userRegisterPresenter;
    LoadingProgress loadingProgress;

    /**
     * One map shared by both requests; each request method clears it first so keys from the other
     * request, such as type or pwd, never carry over.
     */
    Map<String, Object> requestParams = new HashMap<String, Object>();
    /**
     * Set by validateInput or the timer-label click and read by the request methods, so those must
     * run after them.
     */
    String phone;
    String password;
    String smsCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_layout);

        // Must follow setContentView: the binder looks the views up in the inflated layout and
        // fails if they are absent.
        ButterKnife.bind(this);

        handler = new Handler();

        loadingProgress = new LoadingProgress(this);
        smsPresenter = new Sms(getApplicationContext(),this);
        userRegisterPresenter = new UserRegister(getApplicationContext(),this);

        showTitle("注册");
    }
    protected void requestSmsCode(){
        requestParams.clear();
        requestParams.put("phone", phone);
        requestParams.put("type", "1");
        loadingProgress.showProgressDialog("正在获取验证码,请稍候...");
        smsPresenter.requestSms(requestParams);
    }
    protected void submitRegister(){
        requestParams.clear();
        requestParams.put("phone", phone);
        requestParams.put("pwd", password);
        requestParams.put("sms", smsCode);
        loadingProgress.showProgressDialog("正在注册,请稍候...");
        userRegisterPresenter.register(requestParams);
    }
    /**
     * A null or empty title leaves the bar unchanged; otherwise the message text is hidden and the
     * title shown.
     */
    private void showTitle(String title) {
        if(TextUtils.isEmpty(title)) return;
        mNormalTitleMsgTv.setVisibility(View.GONE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }
    /**
     * Stops at the first failure with a toast and returns false; fields are stored as they are
     * read, and text is not trimmed, so spaces alone count as filled.
     */
    protected boolean validateInput(){
        phone = mRegisterPhoneEt.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("账号不能为空");
            return false;
        }
        password = mRegisterPasswordEt.getText().toString();
        if(TextUtils.isEmpty(password)){
            showToast("密码不能为空");
            return false;
        }
        // Bounds are inclusive: 6 and 16 characters pass, while "abc12" with 5 fails.
        int len = password.length();
        if(len<6||len>16) {
            showToast("密码6－16位");
            return false;
        }
        // matches tests the whole string, so "abc-123" fails on the hyphen even though its length
        // of 7 is in range.
        if(!password.matches("[A-Za-z0-9_]+")){
            showToast("密码只能输入数字、字母、下划线");
            return false;
        }
        String repassword;
        repassword = mRegisterRepwdEt.getText().toString();
        if(TextUtils.isEmpty(repassword)){
            showToast("密码不一致");
            return false;
        }
        if(!password.equals(repassword)){
            showToast("密码不一致");
            return false;
        }
        smsCode = mRegisterSmsEt.getText().toString();
        if(TextUtils.isEmpty(smsCode)){
            showToast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Zero means idle; the timer-label click refuses to request a code while it is above zero.
     */
    int countdown = 0;
    /**
     * Tick that re-posts itself. Set to 120, the first run shows "119S". The label returns to its
     * prompt on the 120th run, about 119 seconds later.
     */
    protected Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if(countdown>0) countdown--;
            if(countdown==0){
                mRegisterTimeTv.setText("获取验证码");
            }else{
                mRegisterTimeTv.setText(countdown+"S");
            }
            // keep ticking only while the countdown is running
            if(countdown>0){
                // Each tick posts the next one a second later, so one post from onSmsResult drives
                // the whole countdown.
                handler.postDelayed(countdownRunnable,1000);
            }
        }
    };
    /**
     * Only a success starts the countdown; any other result leaves countdown at zero and the label
     * ready for another try.
     */
    @Override
    public void onSmsResult(int result, String message) {
        if(result== HttpJsonResult.RESULT_OK){
            countdown = 120;
            handler.post(countdownRunnable);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        loadingProgress.dismissProgressDialog();
    }

    @OnClick({R.id.m_normal_title_back_rl, R.id.m_register_action_bn, R.id.m_register_time_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_normal_title_back_rl:
                finish();
                break;
            case R.id.m_register_action_bn:
                if(validateInput()){
                    submitRegister();
                }
                break;
            case R.id.m_register_time_tv:
                // A tap during the countdown does nothing, so at most one code request per
                // 120-step cycle comes from here.
                if(countdown!=0) break;
                phone = mRegisterPhoneEt.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    showToast("请输入手机号码");
                    break;
                }
                requestSmsCode();
                break;
        }
    }

    /**
     * On success message is parsed as a User. A JSONException is only printed and leaves user
     * null, so nothing is stored, no toast appears and the screen stays open. On failure message
     * is shown as is; the empty-string concatenation turns a null message into the text null.
     */
    @Override
    public void onUserRegisterResult(int result, String message) {
        if(result==HttpJsonResult.RESULT_OK){
            User user = null;
            try {
                user = JsonParser.fromJsonString(message,User.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(user!=null){
                LoginUtils.saveUid(getApplicationContext(),user.getUid());
                LoginUtils.saveToken(getApplicationContext(),user.getToken());
                DatabaseImp.saveUser(getApplicationContext(),user);
                showToast("注册成功");
                setResult(RESULT_OK);
                finish();
            }
        }else{
            showToast(""+message);
        }
    }
}
