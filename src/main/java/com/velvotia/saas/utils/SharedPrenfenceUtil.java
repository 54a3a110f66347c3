/*
 * Process-wide singleton over a private preferences file. It is created lazily from the
 * application context, so it holds no Activity. All writers share one Editor, and each put applies
 * immediately. commit then only pushes edits still pending on that Editor, synchronously.
 */
package com.velvotia.saas.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvotia.saas.app.MMBApplication;

/** 应用配置存储（首次启动、推送开关、询价电话等） */
public class SharedPrenfenceUtil {
	private static SharedPrenfenceUtil instance;
	private final SharedPreferences sp;
	private final SharedPreferences.Editor editor;

	private SharedPrenfenceUtil(Context context) {
		sp = context.getApplicationContext().getSharedPreferences("shared_prenfence", Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized SharedPrenfenceUtil getInstance() {
		if (instance == null) {
			instance = new SharedPrenfenceUtil(MMBApplication.getInstance());
		}
		return instance;
	}

	public String getStringValue(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void putStringValue(String key, String value) {
		// apply writes asynchronously; read-back through sp sees the value at once.
		editor.putString(key, value).apply();
	}

	public boolean getBleanValue(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void putBooleanValue(String key, boolean value) {
		editor.putBoolean(key, value).apply();
	}

	public void commit() {
		editor.commit();
	}
}
