/*
 * Reports whether primary external storage is mounted read-write. Read-only media gives false.
 */
package com.valriro.library.utils;

import android.os.Environment;

public final class FileUtil {

    private FileUtil() {
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
