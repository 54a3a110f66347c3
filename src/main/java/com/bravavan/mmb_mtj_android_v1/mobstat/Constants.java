/*
 * Holds the SharedPreferences file name used by the statistics package.
 */
package com.bravavan.mmb_mtj_android_v1.mobstat;

/**
 * 系统常量
 */
public class Constants {
	public static final String sharedPreferencesname = "BJT_v1"; // SharedPreferences名字
}
