/*
 * Shows a QR code image to a signed-in user. onCreate binds the views, sets the title and, when
 * getCurrentUser returns a user, encodes a fixed download-page address into a bitmap with
 * ZxingUtil and puts it in the image view. With no user the image stays as the layout leaves it.
 * Tapping the back area closes the screen.
 */
package com.zenrimex.secd.setting.personal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.utils.ZxingUtil;

public class PersonalQrActivity extends BaseActivity {

    public static final String TAG = "PersonalQrActivity";
    @Bind(R.id.m_normal_title_back_rl)
    RelativeLayout mNormalTitleBackRl;
    @Bind(R.id.m_normal_title_title_tv)
    TextView mNormalTitleTitleTv;
    @Bind(R.id.m_normal_title_r_icon_iv)
    ImageView mNormalTitleRIconIv;
    @Bind(R.id.m_normal_title_msg_tv)
    TextView mNormalTitleMsgTv;
    @Bind(R.id.m_personal_qr_iv)
    ImageView mPersonalQrIv;

    User user;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_qr_layout);
        ButterKnife.bind(this);
        initTitle("我的二维码");

        user = getCurrentUser();
        if(user != null){
            try {
                // The encoded content is a constant address, not user data, so every signed-in
                // user gets the same image.
                Bitmap qrbitmap = ZxingUtil.encodeQrCode("http://app.example:1080/mp/down/app.html", 1080);
                mPersonalQrIv.setImageBitmap(qrbitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the right-hand text visible without setting it, so it shows whatever the layout holds.
     */
    private void initTitle(String title){
        if(TextUtils.isEmpty(title)){
            return;
        }
        mNormalTitleMsgTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setVisibility(View.VISIBLE);
        mNormalTitleTitleTv.setText(title);
    }
    @OnClick({R.id.m_normal_title_back_rl,R.id.m_normal_title_msg_tv})
    public void onClick(View v){
        // Only the back id is handled, and the right-hand text's id falls through the switch.
        switch (v.getId()){
            case R.id.m_normal_title_back_rl:
                finish();
                break;
        }
    }
}
