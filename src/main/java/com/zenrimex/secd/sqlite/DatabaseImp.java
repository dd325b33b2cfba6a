/*
 * Stores users in one SQLite table through static methods that share a single open helper bound to
 * the application context. getUser maps a row back to a User, and saveUser upserts by updating
 * first and inserting only when no row matched. deleteUser removes a row by uid. Writes are
 * synchronized on the class, and saveUser may call getUser while holding that lock, which works
 * because the lock is reentrant.
 */
package com.zenrimex.secd.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.zenrimex.secd.dao.User;

/**
 * 本地用户表，一行一个用户，以 uid 为主键
 */
public class DatabaseImp {

	private static final String TABLE_USER = "user";

	private static DbHelper helper;

	private static synchronized SQLiteDatabase getDatabase(Context context) {
		Context app = context.getApplicationContext();
		// Binding to the application context keeps the helper from holding an activity; a
		// different application context replaces the helper.
		if (helper == null || helper.context != app) {
			helper = new DbHelper(app);
		}
		// The first call creates the database file and runs DbHelper.onCreate.
		return helper.getWritableDatabase();
	}

	/**
	 * 空 uid（未登录）或没有该用户时返回 null
	 */
	public static User getUser(Context context, String uid) {
		if (TextUtils.isEmpty(uid)) {
			return null;
		}
		Cursor cursor = getDatabase(context).query(TABLE_USER, null, "uid=?", new String[]{uid}, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			User user = new User();
			user.setUid(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
			user.setToken(cursor.getString(cursor.getColumnIndexOrThrow("token")));
			user.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
			user.setContact(cursor.getString(cursor.getColumnIndexOrThrow("contact")));
			user.setHeadUrl(cursor.getString(cursor.getColumnIndexOrThrow("headUrl")));
			int index = cursor.getColumnIndexOrThrow("distributor");
			// getInt would turn a NULL column into 0, so NULL is checked first to keep distributor
			// null.
			user.setDistributor(cursor.isNull(index) ? null : cursor.getInt(index));
			return user;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 插入或更新。新数据没有 token（如 getUserInfo 的结果）时保留已存的 token，并写回 user
	 */
	public static synchronized void saveUser(Context context, User user) {
		if (user == null || TextUtils.isEmpty(user.getUid())) {
			return;
		}
		SQLiteDatabase db = getDatabase(context);
		ContentValues values = new ContentValues();
		values.put("uid", user.getUid());
		values.put("name", user.getName());
		values.put("contact", user.getContact());
		values.put("headUrl", user.getHeadUrl());
		values.put("distributor", user.getDistributor());
		// Without a token, the token column is left out of values, so an update keeps the stored
		// token and an insert leaves the column NULL.
		if (TextUtils.isEmpty(user.getToken())) {
			User stored = getUser(context, user.getUid());
			if (stored != null) {
				user.setToken(stored.getToken());
			}
		} else {
			values.put("token", user.getToken());
		}
		// Example: saving uid u1 for the first time updates 0 rows and then inserts; saving it
		// again updates 1 row and skips the insert.
		if (db.update(TABLE_USER, values, "uid=?", new String[]{user.getUid()}) == 0) {
			db.insert(TABLE_USER, null, values);
		}
	}

	public static synchronized void deleteUser(Context context, User user) {
		if (user == null || TextUtils.isEmpty(user.getUid())) {
			return;
		}
		getDatabase(context).delete(TABLE_USER, "uid=?", new String[]{user.getUid()});
	}

	private static class DbHelper extends SQLiteOpenHelper {

		final Context context;

		DbHelper(Context context) {
			super(context, "secd.db", null, 1);
			this.context = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// uid is the primary key, so there is at most one row per user.
			db.execSQL("CREATE TABLE " + TABLE_USER + " (uid TEXT PRIMARY KEY, token TEXT, name TEXT,"
					+ " contact TEXT, headUrl TEXT, distributor INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
