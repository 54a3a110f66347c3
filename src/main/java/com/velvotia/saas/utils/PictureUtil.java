/*
 * Path-based front end to PicUtil.getSmallBitmap that also accepts a File.
 */
package com.velvotia.saas.utils;

import android.graphics.Bitmap;

import java.io.File;

/** 本地图片缩略解码 */
public class PictureUtil {

	public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
		return PicUtil.getSmallBitmap(filePath, reqWidth, reqHeight);
	}

	public static Bitmap getBitmapFromFile(File file, int reqWidth, int reqHeight) {
		// A null or missing file gives null without decoding.
		return file == null || !file.exists() ? null : getSmallBitmap(file.getPath(), reqWidth, reqHeight);
	}
}
