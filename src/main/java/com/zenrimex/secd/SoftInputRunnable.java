/*
 * Shows the soft keyboard for view when run; both fields must be set first, since run reads them
 * without checks.
 */
package com.zenrimex.secd;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SoftInputRunnable implements Runnable {

	BaseActivity activity;
	View view;

	@Override
	public void run() {
		final InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}
}
