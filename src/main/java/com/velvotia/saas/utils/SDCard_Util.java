package com.velvotia.saas.utils;

import android.os.Environment;
import android.os.StatFs;

/** SD 卡空间 */
public class SDCard_Util {

	/** 外部存储可用字节数，未挂载时为 -1 */
	public static long getAvailableExternalMemorySize() {
		// Returns -1 rather than 0 so callers can tell unmounted storage from a full card.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return -1;
		}
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes();
	}
}
