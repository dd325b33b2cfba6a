/*
 * Launches an external crop activity for an image Uri, and shows a toast when no app handles the
 * crop action.
 */
package com.zenrimex.secd.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class ImageUtils {

	/**
	 * 打开系统裁剪，正方形 300x300；结果以 Bitmap 放在返回 Intent 的 "data" 中
	 */
	public static void cropImage(Uri uri, Activity activity, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		// Passes read and write access to the image Uri on to the crop app.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "无法裁剪图片", Toast.LENGTH_SHORT).show();
		}
	}
}
