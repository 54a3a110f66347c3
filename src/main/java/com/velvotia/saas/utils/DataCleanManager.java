/*
 * Sums and deletes the contents of the internal cache directory and, when external storage is
 * mounted, the external one. Both recurse through listFiles, and the total is shown in units of
 * 1024.
 */
package com.velvotia.saas.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/** 应用缓存大小统计与清除（内部缓存目录与外部缓存目录） */
public class DataCleanManager {

	public static String getTotalCacheSize(Context context) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			size += getFolderSize(context.getExternalCacheDir());
		}
		return getFormatSize(size);
	}

	public static void clearAllCache(Context context) {
		deleteDir(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteDir(context.getExternalCacheDir());
		}
	}

	private static void deleteDir(File dir) {
		File[] children = dir == null ? null : dir.listFiles();
		// listFiles gives null for a missing path, a plain file or an I/O error, and then there is
		// nothing to delete.
		if (children == null) {
			return;
		}
		for (File f : children) {
			if (f.isDirectory()) {
				deleteDir(f);
			}
			// A directory is emptied first because File.delete fails on a non-empty one; the top
			// directory itself is kept.
			f.delete();
		}
	}

	private static long getFolderSize(File file) {
		File[] children = file == null ? null : file.listFiles();
		if (children == null) {
			// A plain file counts its own length.
			return file != null && file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File f : children) {
			size += f.isDirectory() ? getFolderSize(f) : f.length();
		}
		return size;
	}

	private static String getFormatSize(double size) {
		String[] units = {"B", "KB", "MB", "GB", "TB"};
		int i = 0;
		while (size >= 1024 && i < units.length - 1) {
			size /= 1024;
			i++;
		}
		// Under 1024 bytes the whole count is shown, e.g. "500B"; otherwise two decimals, e.g.
		// 1536 bytes gives "1.50KB". TB is the largest unit.
		if (i == 0) {
			return (long) size + units[0];
		}
		return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
	}
}
