/*
 * Reads application meta-data values from the manifest.
 */
package com.velvotia.saas.utils.baidu_push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** 百度推送辅助 */
public class Utils {

	/** 读取 AndroidManifest 中 application 下的 meta-data 值，取不到返回 null */
	public static String getMetaValue(Context context, String metaKey) {
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null) {
				Object v = ai.metaData.get(metaKey);
				// toString also returns numeric or boolean meta-data as text.
				return v == null ? null : v.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
