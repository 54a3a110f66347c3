package com.velvotia.saas.utils;

import android.content.Context;
import android.widget.Toast;

/** Toast 提示 */
public class TT {

	/**
	 * Shows a short Toast and returns at once.
	 */
	public static void showShort(Context context, CharSequence message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showLong(Context context, CharSequence message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
