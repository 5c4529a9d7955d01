package com.valriro.business.util;

import android.text.TextUtils;

/**
 * <p>暂时只做处理字符串的方法
 */
public class StringUtils {
	/**
	 * 去除字符串第一个字符
	 * @param str 需要处理的字符串
	 * @return String
	 */
	public static String dropFirstChar(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		} else {
			// Length 1 gives "", e.g. "a" -> "", "ab" -> "b".
			if (str.length() > 1) {
				return str.substring(1, str.length());
			} else {
				return "";
			}
		}
	}

	/**
	 * 获取字符串的第一个字符
	 * @param str 需要处理的字符串
	 * @return String
	 */
	public static String getFirstChar(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		} else {
			// Any non-empty string has one: "a" -> "a", "abc" -> "a".
			if (str.length() > 0) {
				return str.substring(0, 1);
			} else {
				return "";
			}
		}
	}
}
