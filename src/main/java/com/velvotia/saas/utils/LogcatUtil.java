/*
 * Thin wrappers over android.util.Log that use a fixed tag unless one is passed. String.valueOf
 * turns a null message into the text "null" before logging.
 */
package com.velvotia.saas.utils;

import android.util.Log;

/** 日志输出 */
public class LogcatUtil {
	private static final String TAG = "MMB";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void w(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
