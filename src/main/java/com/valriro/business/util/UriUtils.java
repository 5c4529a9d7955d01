/*
 * Reads query parameters from a Uri and turns a missing or empty value into a fixed fallback: an
 * empty string for text and -1 for numbers.
 */
package com.valriro.business.util;

import android.net.Uri;

/**
 * <p>
 * Uri 处理工具类
 */
public class UriUtils {
    /**
     * 获取Uri中传递的字符串数据
     */
    public static String getQueryString(Uri uri, String name) {
        String val = uri.getQueryParameter(name);
        return val != null && val.length() > 0 ? val : "";
    }

    /**
     * 获取Uri中传递的数字
     *
     * @return int       数字 （这里建议使用-1，作为获取失败标识，因为-1不常用）
     */
    public static int getQueryInt(Uri uri, String name) {
        String val = uri.getQueryParameter(name);
        if (val != null && val.length() > 0) {
            try {
                // A non-numeric value such as 12a falls through to -1, just like a real -1.
                return Integer.parseInt(val);
            } catch (Exception e) {
            }
        }
        return -1;
    }
}
