/*
 * JPEG-compresses bitmaps into byte arrays and writes byte arrays to files; compressBitmap starts
 * compressBitmap2 at quality 100.
 */
package com.velvotia.saas.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** 图片压缩与写文件 */
public class FileUtils {

	/** JPEG 压缩，质量逐步降低直到不超过 maxSizeKb */
	public static byte[] compressBitmap(Bitmap bitmap, float maxSizeKb) {
		return compressBitmap2(bitmap, maxSizeKb, 100);
	}

	/** 从 quality 开始压缩，每次降 10，直到不超过 maxSizeKb 或质量到 10 */
	public static byte[] compressBitmap2(Bitmap bitmap, float maxSizeKb, int quality) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Example: a 300KB image with a 100KB limit is tried again at 90, 80 and so on until it
		// fits; starting at 100, it stops at 10 even if still too large.
		while (out.size() / 1024f > maxSizeKb && quality > 10) {
			quality -= 10;
			// reset clears the buffer, so only the last attempt's bytes are returned.
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return out.toByteArray();
	}

	/** 以质量 100 压缩后的大小，单位 KB */
	public static long getSizeOfBitmap(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		// Integer division drops the remainder: 1500 bytes reports 1.
		return out.size() / 1024;
	}

	public static File getFileFromBytes(byte[] bytes, String path) throws IOException {
		File file = new File(path);
		// Creates or truncates the file; a missing parent directory makes this throw.
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(bytes);
		} finally {
			out.close();
		}
		return file;
	}

	/** 同 getFileFromBytes，但先建好父目录 */
	public static File getFileFromBytes2(byte[] bytes, String path) throws IOException {
		File parent = new File(path).getParentFile();
		if (parent != null) {
			// The mkdirs result is not checked; if it fails, the write below throws.
			parent.mkdirs();
		}
		return getFileFromBytes(bytes, path);
	}
}
