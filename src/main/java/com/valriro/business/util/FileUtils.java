/*
 * Collects path, naming and size-formatting helpers for the app's files. Every directory path is
 * built under one folder on external storage, whose root is resolved once when the class loads.
 * Generated file names combine a prefix, the current local time and a six-digit random number. The
 * gallery helpers only ask the media scanner to index an existing file, and formatFileSize turns a
 * size in kilobytes into a value and a unit.
 */
package com.valriro.business.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 外部储存根目录
     */
    private static String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * APP在SD卡上的目录名
     */
    private static final String APP_DIR_NAME = "valriro";

    /**
     * 视频目录名
     */
    private static final String VIDEO_DIR_NAME = "video";

    /**
     * 缓存目录名
     */
    private static final String CACHE_DIR_NAME = "cache";

    /**
     * 图片目录名
     */
    private static final String PICTURE_DIR_NAME = "picture";
    /**
     * 下载目录名
     */
    private static final String DOWNLOAD_DIR_NAME = "download";
    /**
     * camera 拍照目录名
     */
    private static final String CAMERA_DIR_NAME = "camera";

    //图片文件名前缀
    private static final String PICTURE_PREFIX = "PICTURE";
    //视频文件名前缀
    private static final String VIDEO_PREFIX = "VIDEO";
    //音频文件名前缀
    private static final String AUDIO_PREFIX = "AUDIO";
    //音频文件名后缀
    private static final String AMR_SUFFIX = ".amr";
    //图片文件名后缀
    private static final String JPG_SUFFIX = ".jpg";
    //视频文件名后缀
    private static final String MP4_SUFFIX = ".mp4";
    //文件名的各段之间的分隔符
    private static final String NAME_SEPARATOR = "_";

    /**
     * The value is fixed at class load, so a later change of the external storage root is not
     * seen.
     */
    public static String getExternalStoragePath() {
        return externalStoragePath;
    }

    /**
     * Gives <external root>/valriro. getSubDirPath adds one more segment to it, e.g. <external
     * root>/valriro/video.
     */
    public static String getAppDirPath() {
        return getExternalStoragePath() + File.separator + APP_DIR_NAME;
    }

    public static String getVideoDirPath() {
        return getSubDirPath(VIDEO_DIR_NAME);
    }

    public static String getCacheDirPath() {
        return getSubDirPath(CACHE_DIR_NAME);
    }

    public static String getPictureDirPath() {
        return getSubDirPath(PICTURE_DIR_NAME);
    }

    public static String getDownloadDirPath() {
        return getSubDirPath(DOWNLOAD_DIR_NAME);
    }

    public static String getCameraDirPath() {
        return getSubDirPath(CAMERA_DIR_NAME);
    }

    /**
     * Each named directory is one segment below getAppDirPath. The path is only built as text; the
     * directory is not created.
     */
    private static String getSubDirPath(String subDirName) {
        return getAppDirPath() + File.separator + subDirName;
    }

    /**
     * 把图片保存到图库
     */
    public static void saveImageToGallery(Context context, File imageFile) {
        Log.e("saveImageToGallery", imageFile.getAbsolutePath());
        // The scanner broadcast indexes the file where it already is; nothing is copied or moved.
        // The logging above uses the error level.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
    }

    /**
     * 把视频保存到图库
     */
    public static void saveVideoToGallery(Context context, File videoFile) {
        Log.e("saveVideoToGallery", videoFile.getAbsolutePath());
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(videoFile)));
    }

    /**
     * 根据当前时间创建一个图片文件
     */
    public static File createTempPictureFile(Context context) {
        // Only a File object is returned; nothing exists on disk until the caller writes it.
        return new File(context.getCacheDir(), generatePictureName());
    }

    /**
     * 根据当前时间生成图片文件名
     */
    public static String generatePictureName() {
        return generateFileName(PICTURE_PREFIX, JPG_SUFFIX);
    }

    /**
     * 根据当前时间生成视频文件名
     */
    public static String generateVideoName() {
        return generateFileName(VIDEO_PREFIX, MP4_SUFFIX);
    }

    /**
     * 生成文件名
     */
    private static String generateFileName(String prefix, String suffix) {
        // Calendar.getInstance() uses the default time zone, so names follow the device's local
        // time.
        Calendar calendar = Calendar.getInstance();

        // Date fields are appended without zero padding, so the digit run between separators
        // varies in length. Math.random() * 9 + 1 lies in [1, 10), so after multiplying by 100000
        // and truncating, the number runs from 100000 to 999999.
        return prefix +
                NAME_SEPARATOR +
                calendar.get(Calendar.YEAR) +
                (calendar.get(Calendar.MONTH) + 1) +
                calendar.get(Calendar.DAY_OF_MONTH) +
                calendar.get(Calendar.HOUR_OF_DAY) +
                calendar.get(Calendar.MINUTE) +
                calendar.get(Calendar.SECOND) +
                NAME_SEPARATOR +
                //保证为6位数
                ((int) ((Math.random() * 9 + 1) * 100000)) +
                suffix;
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        // Missing paths are ignored and the result of delete is not checked. File.delete also
        // leaves a non-empty directory in place.
        if (file.exists()) {
            file.delete();
        }
    }


    /**
     * The input is in kilobytes and the result is {number, unit} with two decimals. For example,
     * 1536 becomes 1.5 and returns {"1.50", "M"}, while 500 returns {"500.00", "K"}.
     */
    public static String[] formatFileSize(double sizeKb) {
        String[] result = new String[2];
        double oneMb = 1 * 1024;
        double oneGb = oneMb * 1024;
        double oneTb = oneGb * 1024;

        if (sizeKb < oneMb) {
            result[0] = new BigDecimal(Double.toString(sizeKb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            result[1] = "K";

        } else if (sizeKb < oneGb) {
            result[0] = new BigDecimal(Double.toString(sizeKb / oneMb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            result[1] = "M";

        } else if (sizeKb < oneTb) {
            result[0] = new BigDecimal(Double.toString(sizeKb / oneGb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            result[1] = "G";
        } else {
            result[0] = new BigDecimal(sizeKb / oneTb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            result[1] = "T";
        }
        return result;
    }

}
