/*
 * Stores and reads login strings in the private "util.login" preferences file; the uid and token
 * setters write fixed keys through saveLoginValue, and getUid reads the uid back, with a missing
 * key returning an empty string.
 */
package com.zenrimex.secd.login.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginUtils {
	
	public static void saveLoginValue(Context context, String key, String value) {
		SharedPreferences.Editor edit = context.getSharedPreferences("util.login", Context.MODE_PRIVATE).edit();
		edit.putString(key, value);
		// apply writes to disk in the background but updates the in-memory preferences at once, so
		// a getLoginValue that follows already sees the new value.
		edit.apply();
	}
	
	public static String getLoginValue(Context context, String key) {
		SharedPreferences preferences = context.getSharedPreferences("util.login", Context.MODE_PRIVATE);
		return preferences.getString(key, "");
	}
	
	public static void saveUid(Context context, String uid) {
		saveLoginValue(context, "key_uid", uid);
	}
	
	public static void saveToken(Context context, String token) {
		saveLoginValue(context, "key_token", token);
	}
	
	public static String getUid(Context context) {
		return getLoginValue(context, "key_uid");
	}

}
