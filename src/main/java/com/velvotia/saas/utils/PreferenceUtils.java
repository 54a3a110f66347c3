/*
 * Reads and writes values in the app's default SharedPreferences. Each call fetches the
 * preferences again, and setPrefString uses apply, so the write reaches disk in the background.
 */
package com.velvotia.saas.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/** 默认 SharedPreferences 读写 */
public class PreferenceUtils {

	public static String getPrefString(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}

	public static void setPrefString(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
	}

	public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
	}
}
