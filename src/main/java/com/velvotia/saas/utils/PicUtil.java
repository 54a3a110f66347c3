/*
 * Bitmap helpers. calculateInSampleSize picks a sampling factor from the bounds read in a first
 * decode pass. getSmallBitmap runs both passes on a file. getusericon downloads and decodes an
 * image over HTTP.
 */
package com.velvotia.saas.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 图片解码与缩放 */
public class PicUtil {

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		// A non-positive target, or an image already within the target, keeps the factor at 1.
		if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
			int h = Math.round((float) height / reqHeight);
			int w = Math.round((float) width / reqWidth);
			// The smaller of the two ratios is used, so neither side drops far below the target.
			// For a 2000x1000 image and a 500x500 target, w is 4 and h is 2, giving 2.
			// BitmapFactory rounds the factor down to a power of two.
			inSampleSize = Math.max(1, Math.min(h, w));
		}
		return inSampleSize;
	}

	/** 按目标尺寸采样解码本地图片 */
	public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only outWidth and outHeight into options and returns no bitmap.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/** 下载网络图片，失败返回 null */
	public static Bitmap getusericon(URL url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Gives up after 10 seconds if no connection is made; any failure, including an
			// undecodable stream, yields null.
			conn.setConnectTimeout(10000);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
