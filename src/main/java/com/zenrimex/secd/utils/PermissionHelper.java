/*
 * Checks and requests two fixed permission groups through the support library. A check passes only
 * when every permission in its group is granted.
 */
package com.zenrimex.secd.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限："全部" 为相机 + 存储（拍照、扫码），"存储" 用于下载更新
 */
public class PermissionHelper {

	/**
	 * Codes for the request methods; the system hands the same code back to
	 * onRequestPermissionsResult, so the caller can tell the two requests apart.
	 */
	public static final int requestCodeAll = 1001;
	public static final int requestCodeStorage = 1002;

	private static final String[] ALL_PERMISSIONS = {Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
	private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE};

	public static boolean hasAllPermissions(Context context) {
		return granted(context, ALL_PERMISSIONS);
	}

	public static void requestAllPermissions(Activity activity, int requestCode) {
		ActivityCompat.requestPermissions(activity, ALL_PERMISSIONS, requestCode);
	}

	public static boolean hasStoragePermissions(Context context) {
		return granted(context, STORAGE_PERMISSIONS);
	}

	public static void requestStoragePermissions(Activity activity, int requestCode) {
		ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, requestCode);
	}

	/**
	 * Stops at the first missing permission; an empty array would count as granted.
	 */
	private static boolean granted(Context context, String[] permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
