/*
 * Measures and clears the app's storage: the internal cache and files directories, the external
 * cache and files directories when external storage is mounted, and any extra directories a caller
 * passes. Both getDirSize and deleteRecursively walk directory trees recursively and swallow
 * exceptions, so a missing or unreadable path adds zero or is skipped. getCacheSize returns its
 * total as a readable string built by formatSize.
 */
package com.valriro.business.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
	/**
	 * 删除自身相关数据(本地Sdcard缓存，下载缓存)：内部缓存+外部缓存
	 *
	 * @param context
	 * @param dirPaths
	 *            缓存的目录数组
	 */
	public static void clearCache(Context context, String... dirPaths) {
		clearCacheDir(context);
		clearFilesDir(context);
		clearExternalCacheDir(context);
		clearExternalFilesDir(context);
		// 删除指定文件及文件夹下的子文件
		if (dirPaths == null) {
			// Calling with no extra paths gives an empty array, which the loop below skips. This
			// return is reached only when a caller passes null explicitly.
			return;
		}
		for (String dir : dirPaths) {
			deleteRecursively(new File(dir));
		}
	}

	/**
	 * 获取缓存大小：内部缓存+外部缓存
	 * 
	 * @param context
	 * @param dirPaths
	 *            存储的目录数组
	 * @return
	 */
	public static String getCacheSize(Context context, String... dirPaths) {
		long size = 0;
		size += getDirSize(context.getCacheDir());
		size += getDirSize(context.getFilesDir());
		// Unlike clearCache, the caller's extra directories are counted only while external
		// storage is mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			size += getDirSize(context.getExternalCacheDir());
			size += getDirSize(context.getExternalFilesDir(null));
			if (dirPaths != null) {
				for (String dir : dirPaths) {
					size += getDirSize(new File(dir));
				}
			}
		}
		return formatSize(size);
	}

	// 获取指定路径的文件或文件夹占用空间大小
	private static long getDirSize(File file) {
		long size = 0;
		try {
			// A null file, or one that is not a listable directory, makes this loop throw. The
			// empty catch then returns 0, and the same happens when a plain file is passed in
			// directly.
			File[] fList = file.listFiles();
			for (File f : fList) {
				if (f.isDirectory()) {
					size += getDirSize(f);
				} else {
					size += f.length();
				}
			}
		} catch (Exception e) {
		}

		return size;
	}

	// 格式化文件大小
	private static String formatSize(double size) {
		double kiloByte = size / 1024;
		// Size is a double here, so a value under 1024 prints with a decimal: 500 becomes 500.0B.
		// An input of 1536 gives kiloByte 1.5 and returns 1.50KB.
		if (kiloByte < 1) {
			return size + "B";
		}

		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			BigDecimal kb = new BigDecimal(Double.toString(kiloByte));
			return kb.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "KB";
		}

		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			BigDecimal mb = new BigDecimal(Double.toString(megaByte));
			return mb.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "MB";
		}

		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			BigDecimal gb = new BigDecimal(Double.toString(gigaByte));
			return gb.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toPlainString() + "GB";
		}
		BigDecimal tb = new BigDecimal(teraBytes);
		return tb.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
				+ "TB";
	}

	// 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
	private static void clearCacheDir(Context context) {
		deleteRecursively(context.getCacheDir());
	}

	// 清除本应用内部文件(/data/data/com.xxx.xxx/files)
	private static void clearFilesDir(Context context) {
		deleteRecursively(context.getFilesDir());
	}

	// 清除外部cache下的内容(mnt/sdcard/Android/data/<包名>/cache)
	private static void clearExternalCacheDir(Context context) {
		// 只有当外部存储附加于设备上时，才能找到目录
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteRecursively(context.getExternalCacheDir());
		}
	}

	// 清除外部files下的内容(mnt/sdcard/Android/data/<包名>/files)
	private static void clearExternalFilesDir(Context context) {
		// 只有当外部存储附加于设备上时，才能找到目录
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteRecursively(context.getExternalFilesDir(null));
		}
	}

	// 删除文件或文件夹下所有的子文件（文件夹本身保留）
	private static void deleteRecursively(File file) {
		// Directories are emptied but not deleted, so the cache and files roots remain for later
		// writes.
		if (file == null || !file.exists()) {
			return;
		}

		try {
			if (file.isDirectory()) {
				File[] children = file.listFiles();
				for (File child : children) {
					deleteRecursively(child);
				}
			} else {
				file.delete();
			}
		} catch (Exception e) {
		}
	}
}
