/*
 * Helpers for locating, checking and installing the downloaded update APK. getApkFile derives one
 * cache path per version code. The downloader writes that path, and installApk and isApkDownloaded
 * read it back, so all of them agree on the same file. isApkDownloaded treats a file as ready only
 * if it exists, is non-empty, and parses as an archive whose version code equals the server's.
 */
package com.valriro.business.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.valriro.business.util.FileInfoUtils;
import com.valriro.library.utils.LogUtils;

import java.io.File;

class ApkFileUtils {
    static File getApkFile(Context context, Version version) {
        if (version == null || context == null) {
            return null;
        }
        File baseDir = context.getExternalCacheDir();
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        // Keyed only by version code: version 13 maps to valriro_app_version_13.apk, so a second
        // download of the same version overwrites it.
        String fileName = "valriro_app_version_" + version.version_code + ".apk";
        return new File(baseDir, fileName);
    }

    static Uri getApkUri(Context context, File file) {
        if (context == null || file == null) {
            return null;
        }
        return FileInfoUtils.buildFileInfo(context, file.getAbsolutePath()).uri;
    }

    static Intent buildInstallIntent(Context context, File file) {
        Uri apkUri = ApkFileUtils.getApkUri(context, file);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addCategory(Intent.CATEGORY_DEFAULT);
        // The read and write grants let the installer open the URI returned by FileInfoUtils;
        // NEW_TASK allows starting it from a non-Activity context.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        return install;
    }


    /**
     * 校验本地apk的版本号是否与服务器版本号一致
     *
     * @param context    执行上下文
     * @param filePath   本地apk路径
     * @param remoteCode 服务器版本号
     * @return true or false
     */
    public static boolean isApkVersionMatch(Context context, String filePath, int remoteCode) {
        boolean isHave = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            // Returns null for a file that is not a parseable APK, such as a truncated download,
            // which then yields false.
            PackageInfo packInfo = packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (packInfo != null && packInfo.versionCode == remoteCode) {
                LogUtils.log("UpdateBuilder", "exist" + packInfo.versionName + ":"
                        + packInfo.versionCode + "vs" + remoteCode);
                isHave = true;
            }
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
        return isHave;
    }

    /**
     * APK文件是否下载完毕
     */
    public static boolean isApkDownloaded(Context context, Version version) {
        File file = ApkFileUtils.getApkFile(context, version);
        // The cheap file checks run first, so the package parser only runs on a file that exists
        // and has content.
        if (file == null || !file.exists() || file.length() <= 0) return false;
        String localFilePath = file.getAbsolutePath();
        return ApkFileUtils.isApkVersionMatch(context, localFilePath, version.version_code);
    }
}
