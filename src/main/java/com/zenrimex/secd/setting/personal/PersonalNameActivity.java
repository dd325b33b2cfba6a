/*
 * Lets the signed-in user edit their nickname and save it to the server and then locally. onCreate
 * binds the views, shows the title bar with a save label and prefills the field from the "name"
 * intent extra; a text watcher shows the clear icon only while the field has text. Tapping save
 * runs validateName and then submitName, which sends the name and token through UserUpdate. The
 * answer comes back in onUserUpdateResult, which on success updates the cached User, stores it
 * with DatabaseImp, sets RESULT_OK and finishes; on failure it toasts the server message.
 */
package com.zenrimex.secd.setting.personal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.api.presenter.UserUpdate;
import com.zenrimex.secd.api.view.IUserUpdate;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.entity.HttpJsonResult;
import com.zenrimex.secd.log.Logger;
import com.zenrimex.secd.sqlite.DatabaseImp;

import java.util.HashMap;
import java.util.Map;

public class PersonalNameActivity extends BaseActivity implements IUserUpdate {

    public static final String TAG = "PersonalNameActivity";
    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_personal_name_et)
    EditText mPersonalNameEt;
    @Bind(R.id.m_personal_name_reenter_iv)
    ImageView mPersonalNameReenterIv;

    User user;

    UserUpdate userUpdate;

    /**
     * Reused for every save and cleared before each fill, so a retried save sends only name and
     * token.
     */
    Map<String,Object> params = new HashMap<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_name_layout);
        ButterKnife.bind(this);
        // showTitle touches bound views, so it has to run after ButterKnife.bind.
        showTitle("昵称", "保存");

        // May be null, and submitName then returns without sending anything or showing a message.
        user = getCurrentUser();
        userUpdate = new UserUpdate(getApplicationContext(),this);
        String name = getIntent().getStringExtra("name");
        // The watcher is added before setText, so prefilling fires afterTextChanged and sets the
        // clear icon's first visibility; a missing or empty extra leaves the icon invisible.
        mPersonalNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    // INVISIBLE keeps the icon's space in the layout, so the field does not shift
                    // as text comes and goes.
                    mPersonalNameReenterIv.setVisibility(View.INVISIBLE);
                }else{
                    mPersonalNameReenterIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mPersonalNameEt.setText(name);
    }

    /**
     * With an empty title it returns without making anything visible; otherwise both the title and
     * the right-hand text are shown.
     */
    private void showTitle(String title,String rightMessage){
        if(TextUtils.isEmpty(title)){
            return;
        }
        mNormalTitleMsgTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
        mNormalTitleMsgTv.setText(rightMessage);
    }

    /**
     * Checks run in order: empty, whitespace-only, more than 11 characters. For example, "   "
     * passes the first check but fails the trim check, and a 12-character name fails the length
     * check.
     */
    private boolean validateName(){
        String name = mPersonalNameEt.getText().toString();
        if(TextUtils.isEmpty(name)){
            showToast("请输入昵称");
            return false;
        }
        if(TextUtils.isEmpty(name.trim())){
            showToast("请输入昵称");
            return false;
        }
        // length() counts UTF-16 units, so a character outside the Basic Multilingual Plane counts
        // as two toward the limit.
        if(name.length() > 11){
            showToast("昵称长度不能超过11个字");
            return false;
        }
        return true;
    }

    private void submitName(){
        if(user == null){
            return;
        }

        params.clear();
        // The untrimmed text is sent, so leading and trailing spaces reach the server.
        params.put("name",mPersonalNameEt.getText().toString());
        params.put("token",user.getToken());
        userUpdate.updateUser(params);
    }
    @OnClick({R.id.m_normal_title_back_rl,R.id.m_normal_title_msg_tv,R.id.m_personal_name_reenter_iv})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.m_normal_title_back_rl:
                finish();
                break;
            case R.id.m_normal_title_msg_tv:
                if(validateName()){
                    submitName();
                }
                break;
            case R.id.m_personal_name_reenter_iv:
                // Clearing the text fires the watcher, which hides the clear icon.
                mPersonalNameEt.setText("");
                break;
        }
    }

    @Override
    public void onUserUpdateResult(int resultCode, String result) {
        Logger.logDebug(TAG,"onUserUpdateResult "+resultCode+" result "+result);
        if(resultCode == HttpJsonResult.RESULT_OK){
            showToast("更改昵称成功!");
            user.setName(mPersonalNameEt.getText().toString());
            DatabaseImp.saveUser(getApplicationContext(),user);
            // setResult comes before finish so the calling screen receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }else{
            showToast(result);
        }
    }

    /**
     * showProgress and hideProgress do nothing, so this screen shows no dialog while the request
     * runs.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
