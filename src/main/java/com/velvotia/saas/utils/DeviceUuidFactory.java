/*
 * Returns one id per installation, built on the first call, kept in a static field and saved in
 * private preferences.
 */
package com.velvotia.saas.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

/** 设备唯一标识：由 ANDROID_ID 生成，取不到时随机生成，首次生成后保存 */
public class DeviceUuidFactory {
	private static final String PREFS = "device_id.xml";
	private static final String KEY = "device_id";
	private static String uuid;

	public static synchronized String getUUID(Context context) {
		if (uuid == null) {
			SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			uuid = sp.getString(KEY, null);
			if (uuid == null) {
				String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				// A usable ANDROID_ID gives a name-based UUID, so the same id always gives the
				// same value; null or the listed value gets a random UUID.
				uuid = androidId != null && !"9774d56d682e549c".equals(androidId)
						? UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8"))).toString()
						: UUID.randomUUID().toString();
				// apply writes in the background, and the static field answers later calls in the
				// meantime.
				sp.edit().putString(KEY, uuid).apply();
			}
		}
		return uuid;
	}
}
