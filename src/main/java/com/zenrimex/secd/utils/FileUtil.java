/*
 * Builds Uris for handing files to other apps, and extracts file names from URLs.
 */
package com.zenrimex.secd.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUtil {

	/**
	 * Must match the authority of the FileProvider declared for the app, or getUriForFile throws.
	 */
	public static final String AUTHORITY = "com.zenrimex.secd.fileprovider";

	/**
	 * 交给其他应用（相机、安装器）的 Uri：API 24 起用 FileProvider，之前用 file://
	 */
	public static Uri toShareUri(Context context, File file) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return FileProvider.getUriForFile(context, AUTHORITY, file);
		}
		return Uri.fromFile(file);
	}

	/**
	 * url 的最后一段路径，去掉 ?query 和 #fragment，用作文件名
	 */
	public static String getUrlWithoutQuery(String url) {
		if (url == null) {
			return "";
		}
		int end = url.length();
		int query = url.indexOf('?');
		if (query >= 0) {
			end = query;
		}
		int fragment = url.indexOf('#');
		if (fragment >= 0 && fragment < end) {
			end = fragment;
		}
		String path = url.substring(0, end);
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
