/*
 * Login screen offering phone-and-password login, WeChat authorization, and links to password
 * recovery and registration. Clicks reach onClick by view id. The login button runs validateInput
 * and, if it passes, submitLogin sends phone and pwd through UserSign. The WeChat entry sends an
 * auth request, and the result comes back as a broadcast with the AUTH_LOGIN action; its code is
 * then sent through AuthSign. On a successful login result the user is parsed and stored, and the
 * activity finishes with RESULT_OK, which also happens when registration returns OK.
 */
package com.zenrimex.secd.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.AuthSign;
import com.zenrimex.secd.api.presenter.UserSign;
import com.zenrimex.secd.api.view.IUserSign;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.login.utils.LoginUtils;
import com.zenrimex.secd.parser.JsonParser;
import com.zenrimex.secd.sqlite.DatabaseImp;
import com.zenrimex.secd.widget.LoadingProgress;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class LoginActivity extends BaseActivity implements IUserSign {
    public static final String TAG = LoginActivity.class.getSimpleName();

    @Bind(R.id.m_login_logo_iv)
    ImageView mLoginLogoIv;
    @Bind(R.id.m_login_account_et)
    EditText mLoginAccountEt;
    @Bind(R.id.m_login_account_ll)
    LinearLayout mLoginAccountLl;
    @Bind(R.id.m_login_account_line_v)
    View mLoginAccountLineV;
    @Bind(R.id.m_login_password_et)
    EditText mLoginPasswordEt;
    @Bind(R.id.m_login_password_ll)
    LinearLayout mLoginPasswordLl;
    @Bind(R.id.m_login_password_line_v)
    View mLoginPasswordLineV;
    @Bind(R.id.m_login_action_bn)
    Button mLoginActionBn;
    @Bind(R.id.m_login_forget_password_tv)
    TextView mLoginForgetPasswordTv;
    @Bind(R.id.m_login_fast_regist_tv)
    TextView mLoginFastRegistTv;
    @Bind(R.id.m_login_fast_login_tv)
    TextView mLoginFastLoginTv;
    /**
     * Dialog helper shown while a login request runs.
     */
    LoadingProgress loadingProgress;
    /**
     * Request map reused by both login paths; each path clears it before filling it.
     */
    Map<String, Object> params = new HashMap<>();
    /**
     * Filled by validateInput and then read by submitLogin.
     */
    String phone;
    String password;
    UserSign userSign;//用户登录api
    AuthSign authSign;//微信登录api
    /**
     * WeChat API handle created in onCreate and used by startWxLogin to send the auth request.
     */
    IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        // Binding must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        loadingProgress = new LoadingProgress(this);
        userSign = new UserSign(getApplicationContext(), this);
        authSign = new AuthSign(getApplicationContext(), this);

        // Registered after authSign exists, because the receiver's success path calls into it.
        registerAuthReceiver();
    }

    private void registerAuthReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zenrimex.secd.action.AUTH_LOGIN");
        // From Android 13 the RECEIVER_NOT_EXPORTED flag keeps broadcasts from other apps out;
        // older versions lack the flag, so the two-argument form is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(authReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(authReceiver, filter);
        }
    }

    private final BroadcastReceiver authReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zenrimex.secd.action.AUTH_LOGIN".equals(intent.getAction())) {
                if (!isDetached()) {
                    int resultCode = intent.getIntExtra("result_code", -1);
                    // Denied and cancelled results fall through with no action, only ERR_OK
                    // continues to the server login, and any other code is ignored.
                    switch (resultCode) {
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            break;
                        case BaseResp.ErrCode.ERR_OK:
                            // The string in result_extra is sent to the server unchanged as
                            // wxOauthCode.
                            String code = intent.getStringExtra("result_extra");
                            loginWithWxCode(code);
                            break;
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so the receiver does not
        // outlive the activity.
        unregisterReceiver(authReceiver);
    }

    private void submitLogin() {
        // params is shared with loginWithWxCode, so it is cleared first to drop any wxOauthCode
        // left by the other path.
        params.clear();
        params.put("phone", phone);
        params.put("pwd", password);
        userSign.login(params);
    }

    private void loginWithWxCode(String code) {
        // Clearing first removes any phone and pwd left over from a password attempt, so only the
        // code is sent.
        params.clear();
        params.put("wxOauthCode", code);
        authSign.login(params);
    }

    /*微信登录
      主要启动WeChat客户端用户登录授权*/
    public void startWxLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        // The constant state assigned on the line above is overwritten here, so each request
        // carries the current time in milliseconds as its state.
        req.state = "" + System.currentTimeMillis();
        wxApi.sendReq(req);
    }

    private boolean validateInput() {
        // Both values are stored in fields because submitLogin reads them later; the checks run in
        // order and stop at the first failure, showing a toast.
        phone = mLoginAccountEt.getText().toString();
        password = mLoginPasswordEt.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast("账号不能为空");
            return false;
        } else if (!phone.matches("^[1]([3|4|5|7|8|9|6][0-9]{1})[0-9]{8}$")) {
            showToast("请输入正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return false;
        } else if (!(6 <= password.length() && password.length() <= 16)) {
            showToast("密码6－16位");
            return false;
        } else if (!password.matches("[A-Za-z0-9_]+")) {
            showToast("密码只能输入数字、字母、下划线");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showProgress() {
        loadingProgress.showProgressDialog("正在登录，请稍后...");
    }

    @Override
    public void hideProgress() {
        loadingProgress.dismissProgressDialog();
    }

    @Override
    public void onUserSignResult(int resultCode, String message) {
        Logger.logDebug(TAG, "onSignResult .. " + message);
        if (resultCode == HttpJsonResult.RESULT_OK) {
            User user = null;
            try {
                // If parsing fails, only the stack trace is printed and user stays null, so no
                // toast appears and the activity stays open.
                user = JsonParser.fromJsonString(message, User.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (user != null) {
                LoginUtils.saveUid(getApplicationContext(), user.getUid());
                LoginUtils.saveToken(getApplicationContext(), user.getToken());

                DatabaseImp.saveUser(getApplicationContext(), user);

                showToast("登录成功");
                // RESULT_OK tells the caller that started this activity for a result that login
                // succeeded.
                setResult(RESULT_OK);
                LoginActivity.this.finish();
            }
        } else {
            // On failure the server message is appended to the toast as is.
            showToast("登录失败," + message);
        }
    }

    @OnClick({R.id.m_login_action_bn, R.id.m_login_forget_password_tv, R.id.m_login_fast_regist_tv, R.id.m_login_fast_login_tv})
    public void onClick(View view) {
        // The bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.m_login_action_bn:
                if (validateInput())
                    submitLogin();
                break;
            case R.id.m_login_forget_password_tv:
                startActivity(new Intent(this, SmsPwdActivity.class));
                break;
            case R.id.m_login_fast_regist_tv:
                // Request code 102 is matched in onActivityResult, so a successful registration
                // also closes this screen.
                startActivityForResult(new Intent(this, RegisterActivity.class), 102);
                break;
            case R.id.m_login_fast_login_tv:
                startWxLogin();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the registration request ends this screen; any other result leaves
        // it open.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            //通过注册登录成功后执行
            setResult(RESULT_OK);
            LoginActivity.this.finish();
        }
    }
}
