/*
 * Classifies a path as video or image by its extension alone, after lowercasing, so CLIP.MP4
 * counts as video. Null or empty paths return false, and file contents are never read.
 */
package com.valriro.business.util;

import android.text.TextUtils;

/**
 * 　检查文件类型
 */
public class FileTypeUtils {
	/**
     * 判断一个文件路径是否是合法视频文件
     */
    public static boolean isVideoFile(String path) {

        if(TextUtils.isEmpty(path)) {
            return false;
        }

        String temp = path.toLowerCase();
        if (temp.endsWith(".mp4")
                || temp.endsWith(".avi")
                || temp.endsWith(".rmvb") || temp.endsWith(".3gp")
                || temp.endsWith(".flv") || temp.endsWith(".wmv")
                || temp.endsWith(".mov"))
            return true;
        else
            return false;
    }

    /**
     * 判断一个文件路径是否是合法图片文件
     */
    public static boolean isImageFile(String path) {

        if(TextUtils.isEmpty(path)) {
            return false;
        }

        String temp = path.toLowerCase();
        // Only these four extensions count, so a path ending in .bmp or .webp returns false.
        if (temp.endsWith(".jpg") || temp.endsWith(".png")
                || temp.endsWith(".jpeg") || temp.endsWith(".gif"))
            return true;
        else
            return false;
    }

}
