/*
 * A settings screen with a title bar and rows that open personal info, password change, version
 * info, feedback and an about page, plus a logout button. onCreate sets the layout, binds the
 * views, reads the current user, shows the title and builds the logout confirmation dialog once.
 * Confirming the dialog clears the saved token and uid, deletes the user record, returns RESULT_OK
 * and finishes. Personal info is opened for result, and a RESULT_OK from it is passed on as this
 * screen's own result.
 */
package com.zenrimex.secd.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenrimex.secd.BaseActivity;
import com.zenrimex.secd.R;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.login.SmsPwdActivity;
import com.zenrimex.secd.login.utils.LoginUtils;
import com.zenrimex.secd.setting.feedback.FeedbackActivity;
import com.zenrimex.secd.setting.personal.PersonalActivity;
import com.zenrimex.secd.setting.version.VersionInfoActivity;
import com.zenrimex.secd.sqlite.DatabaseImp;
import com.zenrimex.secd.web.WebActivity;
import com.zenrimex.secd.widget.SecDialog;

public class SettingActivity extends BaseActivity {

	public static final String TAG = "SettingActivity";
	public final String title = "设置";
	@Bind(R.id.m_normal_title_back_rl)
	RelativeLayout mNormalTitleBackRl;
	@Bind(R.id.m_normal_title_title_tv)
	TextView mNormalTitleTitleTv;
	@Bind(R.id.m_normal_title_r_icon_iv)
	ImageView mNormalTitleRIconIv;
	@Bind(R.id.m_normal_title_msg_tv)
	TextView mNormalTitleMsgTv;
	@Bind(R.id.m_setting_info_rl)
	RelativeLayout mSettingInfoRl;
	@Bind(R.id.m_setting_pwd_rl)
	RelativeLayout mSettingPwdRl;
	@Bind(R.id.m_setting_about_rl)
	RelativeLayout mSettingAboutRl;
	@Bind(R.id.m_setting_version_icon_iv)
	ImageView mSettingVersionIconIv;
	@Bind(R.id.m_setting_version_tv)
	TextView mSettingVersionTv;
	@Bind(R.id.m_setting_version_rl)
	RelativeLayout mSettingVersionRl;
	@Bind(R.id.m_setting_list_ll)
	LinearLayout mSettingListLl;
	@Bind(R.id.m_setting_exit_bn)
	Button mSettingExitBn;

	/**
	 * Read once in onCreate. When it is null, the exit button does nothing and the dialog's
	 * confirm step changes nothing.
	 */
	User currentUser;

	/**
	 * Built once in onCreate and shown again on each exit click.
	 */
	SecDialog logoutDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_layout);
		// Must follow setContentView, because the views are looked up in the inflated layout, and
		// precede showTitle, which uses the bound views.
		ButterKnife.bind(this);
		currentUser = getCurrentUser();
		showTitle(title);
		logoutDialog = new SecDialog(this, "您确定要清除用户数据并退出程序？", new SecDialog.OnSecDialogListener() {
			@Override
			public void onCancel(Dialog dialog) {
				dialog.dismiss();
			}

			@Override
			public void onSure(Dialog dialog) {
				dialog.dismiss();
				if (currentUser != null) {
					// Saved credentials are blanked to empty strings before the stored user row is
					// deleted, and only then is the result set and the screen closed.
					LoginUtils.saveToken(SettingActivity.this, "");
					LoginUtils.saveUid(SettingActivity.this, "");
					DatabaseImp.deleteUser(SettingActivity.this, currentUser);
					// The screen that opened settings for a result receives RESULT_OK after
					// logout.
					setResult(RESULT_OK);
					finish();
				}
			}
		});
	}

	/**
	 * 展示标题
	 *
	 * @param title
	 */
	private void showTitle(String title) {
		// A null or empty title leaves the title bar as the layout defines it.
		if (TextUtils.isEmpty(title)) {
			return;
		}
		// Hides the message view so only the title text shows in the bar.
		mNormalTitleMsgTv.setVisibility(View.GONE);
		mNormalTitleTitleTv.setVisibility(View.VISIBLE);
		mNormalTitleTitleTv.setText(title);
	}

	/**
	 * These ids must match those the view binder wires to onClick; an id missing there never
	 * reaches this switch.
	 */
	@OnClick({R.id.m_normal_title_back_rl, R.id.m_setting_info_rl, R.id.m_setting_pwd_rl, R.id.m_setting_version_rl, R.id.m_setting_feedback_rl, R.id.m_setting_about_rl, R.id.m_setting_exit_bn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.m_normal_title_back_rl:// 返回
				finish();
				break;
			case R.id.m_setting_exit_bn:// 退出
				// 检测用户信息是否存在
				if (currentUser != null) {
					logoutDialog.show();
				}
				break;
			case R.id.m_setting_version_rl:// 版本信息
				startActivity(new Intent(SettingActivity.this, VersionInfoActivity.class));
				break;
			case R.id.m_setting_info_rl:// 个人信息
				// Request code 101 is the one onActivityResult checks.
				startActivityForResult(new Intent(SettingActivity.this, PersonalActivity.class), 101);
				break;
			case R.id.m_setting_about_rl:// 关于我们
				Intent intent = new Intent(this, WebActivity.class);
				intent.putExtra("URL",
						"http://www.company.example:1080/mp/other/about_h5.html");
				startActivity(intent);
				break;
			case R.id.m_setting_pwd_rl:// 修改密码
				startActivity(new Intent(SettingActivity.this, SmsPwdActivity.class));
				break;
			case R.id.m_setting_feedback_rl:// 意见反馈
				startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only sets the result and does not finish, so the caller gets RESULT_OK once this screen
		// later closes. Other codes leave the earlier result unchanged.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
		}
	}
}
