/*
 * Opens the system installer for the APK whose path was stored earlier through setApkPath. It does
 * nothing if no path is set or the file is absent.
 */
package com.zenrimex.secd.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

/**
 * 调起系统安装器安装下载好的 apk
 */
public class AutoInstall {

	private static String apkPath;

	public static void setApkPath(String path) {
		apkPath = path;
	}

	public static void install(Context context) {
		if (TextUtils.isEmpty(apkPath) || !new File(apkPath).isFile()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(FileUtil.toShareUri(context, new File(apkPath)),
				"application/vnd.android.package-archive");
		// Lets the installer read the content Uri that FileUtil returns on newer systems.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if (!(context instanceof Activity)) {
			// Starting an activity from a context that is not an Activity requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
