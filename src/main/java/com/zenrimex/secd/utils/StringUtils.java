/*
 * Rounds decimal text to a fixed number of places, and returns the input unchanged when it cannot
 * be parsed.
 */
package com.zenrimex.secd.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

	/**
	 * 保留 scale 位小数（四舍五入），如 ("12.5", 2) 为 "12.50"，("1.0E7", 2) 为 "10000000.00"。
	 * 不是数字时原样返回
	 */
	public static String formatDecimal(String number, int scale) {
		try {
			return new BigDecimal(number.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
		} catch (RuntimeException e) {
			return number;
		}
	}
}
