/*
 * Thin wrappers over android.util.Log with a default tag. String.valueOf turns a null message into
 * the text null.
 */
package com.valriro.library.utils;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "valriro";

    private LogUtils() {
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
