/*
 * A SIM counts as present in every state except absent and unknown, so a locked or not-ready card
 * counts; no telephony service gives false.
 */
package com.velvotia.saas.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/** 设备状态 */
public class DeviceUtil {

	/** 是否插有可用的 SIM 卡 */
	public static boolean hasSimCard(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return false;
		}
		int state = tm.getSimState();
		return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
	}
}
