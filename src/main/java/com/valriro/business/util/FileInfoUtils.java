/*
 * Builds FileReference holders for a path, filling in the File, its absolute path and a Uri.
 * createFileInfo first makes sure the directory exists, then delegates to buildFileInfo.
 */
package com.valriro.business.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.valriro.business.file.FileReference;

import java.io.File;

public class FileInfoUtils {

	/**
	 * 构建FileInfo
	 *
	 * @param context  上下文
	 * @param filePath 文件绝对路径
	 * @return FileReference
	 */
	public static FileReference buildFileInfo(Context context, String filePath) {
		FileReference file = new FileReference();
		file.file = new File(filePath);
		file.path = file.file.getAbsolutePath();
		file.uri = Uri.fromFile(file.file);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			file.uri = FileProvider.getUriForFile(
					context, "com.valriro.company.FileProvider", file.file);
		}
		return file;
	}


	/**
	 * 创建FileInfo
	 *
	 * @param context  上下文
	 * @param dir      文件所在的目录
	 * @param fileName 文件名
	 * @return FileReference
	 */
	public static FileReference createFileInfo(Context context, String dir, String fileName) {
		File imageDir = new File(dir);
		// Only the directory is created; the file itself is not.
		if (!imageDir.exists()) {
			//noinspection ResultOfMethodCallIgnored
			imageDir.mkdirs();
		}
		File file = new File(dir, fileName);
		String filePath = file.getAbsolutePath();
		return buildFileInfo(context, filePath);
	}
}
