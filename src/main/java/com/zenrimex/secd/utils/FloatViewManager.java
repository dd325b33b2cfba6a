/*
 * Owns a single floating button. show draws a 56dp bitmap icon and adds the view to the activity's
 * window manager, and hide removes it. While the button is shown, the manager acts as the
 * FloatView's state listener: it supplies the view's layout params, applies position updates
 * during drags, and changes the view's opacity as it moves or settles. isShowing only reports
 * whether a view is attached.
 */
package com.zenrimex.secd.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zenrimex.secd.widget.FloatView;

/**
 * 在 Activity 的窗口上显示可拖动的 FloatView（TYPE_APPLICATION，无需悬浮窗权限），并替它更新窗口位置
 */
public class FloatViewManager implements FloatView.OnFloatViewStateChangeListener {

	private final float density;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private FloatView floatView;

	public FloatViewManager(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public boolean isShowing() {
		return floatView != null;
	}

	public void show(Activity activity, View.OnClickListener listener) {
		if (isShowing()) {
			return;
		}
		// 56dp in pixels; for example, density 3 gives 168.
		int size = (int) (56 * density);
		windowManager = activity.getWindowManager();
		layoutParams = new WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = 0;
		// With LEFT|TOP gravity, x and y are offsets from the top-left corner, so the button
		// starts at the left edge, halfway down the screen.
		layoutParams.y = activity.getResources().getDisplayMetrics().heightPixels / 2;
		floatView = new FloatView(activity);
		floatView.setImageBitmap(createIcon(size));
		floatView.setOnClickListener(listener);
		floatView.setOnFloatViewStateChangeListener(this);
		windowManager.addView(floatView, layoutParams);
	}

	public void hide(Activity activity) {
		if (!isShowing()) {
			return;
		}
		windowManager.removeViewImmediate(floatView);
		floatView.setOnFloatViewStateChangeListener(null);
		floatView = null;
	}

	@Override
	public WindowManager.LayoutParams getLayoutParams() {
		return isShowing() ? layoutParams : null;
	}

	@Override
	public void updateViewLayout(Context context, FloatView view, WindowManager.LayoutParams params) {
		// Updates for any other view, such as one already hidden, are ignored.
		if (view == floatView) {
			windowManager.updateViewLayout(view, params);
		}
	}

	@Override
	public void onMoving(FloatView floatView) {
		floatView.setAlpha(1f);
	}

	@Override
	public void onRight(FloatView floatView) {
		floatView.setAlpha(0.8f);
	}

	@Override
	public void onLeft(FloatView floatView) {
		floatView.setAlpha(0.8f);
	}

	/**
	 * 蓝色圆形 "咨询" 图标
	 */
	private Bitmap createIcon(int size) {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xFF2D8CF0);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(size / 4f);
		paint.setTextAlign(Paint.Align.CENTER);
		// Centres the text vertically: ascent is negative, so subtracting half of descent plus
		// ascent moves the baseline below the centre line.
		canvas.drawText("咨询", size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
		return bitmap;
	}
}
