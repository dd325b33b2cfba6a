/*
 * Formats millisecond timestamps with fixed patterns in the default locale, and sorts SecdDate
 * lists newest first.
 */
package com.zenrimex.secd.utils;

import com.zenrimex.secd.entity.SecdDate;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间均为毫秒
 */
public class DateUtil {

	public static String formatDateTime(long millis) {
		return format("yyyy-MM-dd HH:mm:ss", millis);
	}

	public static String formatDate(long millis) {
		return format("yyyy-MM-dd", millis);
	}

	public static String formatTime(long millis) {
		return format("HH:mm", millis);
	}

	/**
	 * 按 getTime() 原地排序，最新的在前
	 */
	public static void sortDescending(List<? extends SecdDate> list) {
		if (list == null) {
			return;
		}
		Collections.sort(list, new Comparator<SecdDate>() {
			@Override
			public int compare(SecdDate a, SecdDate b) {
				long ta = a.getTime();
				long tb = b.getTime();
				// Compares the values instead of subtracting them, so a large long difference
				// cannot overflow an int. For example, times 5 and 9 compare as 1, which puts 9
				// first.
				return ta < tb ? 1 : (ta == tb ? 0 : -1);
			}
		});
	}

	private static String format(String pattern, long millis) {
		// A new formatter is made on each call, so no SimpleDateFormat, which is not thread-safe,
		// is shared between callers.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
	}
}
