/*
 * Common base for the app's activities. On creation it drops the window title and turns on a
 * translucent, tinted status bar. The other methods are small helpers for toasts, login, dialing,
 * storage and the current user. isDetached answers the view interface from the finishing or
 * destroyed state, so code holding only that interface can tell when the screen is gone.
 */
package com.zenrimex.secd;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zenrimex.secd.api.view.IViewBase;
import com.zenrimex.secd.dao.User;
import com.zenrimex.secd.login.LoginActivity;
import com.zenrimex.secd.login.utils.LoginUtils;
import com.zenrimex.secd.sqlite.DatabaseImp;

public class BaseActivity extends FragmentActivity implements IViewBase {

	public static final String TAG = BaseActivity.class.getSimpleName();

	/**
	 * Last toast shown, kept so a new message cancels it instead of queueing behind it.
	 */
	Toast toast;

	SystemBarTintManager tintManager;

	private final DisplayMetrics displayMetrics = new DisplayMetrics();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title feature is requested right after this and must come before any setContentView,
		// so subclasses should set content only after this returns.
		super.onCreate(savedInstanceState);
		// 去掉窗口标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 预设的透明状态栏
		setStatusBarTranslucent(true);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected void setStatusBarTranslucent(boolean makeTranslucent) {
		// The translucent-status flag exists only from KitKat on; below that this method does
		// nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window w = getWindow();
			WindowManager.LayoutParams winParams = w.getAttributes();
			if (makeTranslucent) {
				winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			} else {
				winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			}
			w.setAttributes(winParams);

			if (null == tintManager) {
				tintManager = new SystemBarTintManager(this);
			}
			// Tinting stays on even when translucency is cleared; only turning translucency on
			// sets the bar image.
			tintManager.setStatusBarTintEnabled(true);
			if (makeTranslucent) {
				tintManager.setStatusBarTintResource(R.mipmap.bar_bg);
			}

		}
	}

	public void showToast(String text) {
		// Null or empty text is ignored and leaves any current toast showing.
		if (TextUtils.isEmpty(text)) {
			return;
		}

		if (null != toast) {
			toast.cancel();

		}
		toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	protected void startLoginForResult(int requestCode) {
		startActivityForResult(new Intent(this, LoginActivity.class),
				requestCode);
	}

	public void hideSoftKeyboard(View v) {
		if (v == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

	}

	public void dialPhone(String phone) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		// ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
		intent.setData(Uri.parse("tel:" + phone));
		startActivity(intent);
	}

	protected boolean isSdCardMounted() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	protected User getCurrentUser() {
		return DatabaseImp.getUser(getApplicationContext(),
				LoginUtils.getUid(getApplicationContext()));
	}

	@Override
	public boolean isDetached() {
		// isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return isFinishing() || isDestroyed();
		} else {
			return isFinishing();
		}
	}
}
