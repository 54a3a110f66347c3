/*
 * Static helpers return the app's version name, whether the installed package is debuggable, and
 * fixed app key and customer-service account strings for Easemob IM.
 */
package com.velvotia.saas.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.velvotia.saas.app.MMBApplication;

/** 应用信息：版本、调试标志、客服 IM 账号 */
public class AppInfoUtil {
	private static final String EASEMOB_APPKEY = "velvotia#saas";
	private static final String EASEMOB_IM_CODE1 = "velvotia_kefu1";
	private static final String EASEMOB_IM_CODE2 = "velvotia_kefu2";

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package gives an empty version name instead of an exception.
			return "";
		}
	}

	/** 可调试包返回 "yes"，否则 "no" */
	public static String isDebug() {
		MMBApplication app = MMBApplication.getInstance();
		// Before the application instance exists the answer is null, not "no".
		if (app == null) {
			return null;
		}
		// The flag is read from the installed package's manifest.
		return (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "yes" : "no";
	}

	public static String getEasemobAppKey() {
		return EASEMOB_APPKEY;
	}

	public static String getEasemobIMCode1() {
		return EASEMOB_IM_CODE1;
	}

	public static String getEasemobIMCode2() {
		return EASEMOB_IM_CODE2;
	}
}
