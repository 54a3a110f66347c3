/*
 * Static helpers for clearing the stored login fields, hiding or toggling the soft keyboard,
 * reading airplane mode and connectivity, throttling clicks across the whole process, and
 * filtering lists of maps by keyword without regard to case. The throttle keeps its last accepted
 * time in a static field that every caller shares, and both filters use matches.
 */
package com.velvotia.saas.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.ui.cable.bean.ModelDetailsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 应用通用工具 */
public class AppUtil {
	private static final long CLICK_INTERVAL = 1000;
	private static long lastClickTime;

	/** 清空登录用户信息（保留设备 token） */
	public static void clearUserInfo() {
		Context ctx = MMBApplication.getInstance();
		SystemInfo info = SystemInfo.getInstance(ctx);
		info.setMemberid("");
		info.setAccount("");
		info.setPhone("");
		info.setUserName("");
		// Number fields are reset to "0" and text fields to empty.
		info.setPoints("0");
		info.setWallet("0");
		info.setCoupon("0");
		PreferenceUtils.setPrefString(ctx, "points", "");
	}

	public static void closeSoftInput(Context context) {
		if (!(context instanceof Activity)) {
			return;
		}
		View v = ((Activity) context).getCurrentFocus();
		if (v == null) {
			// With nothing focused, the decor view's window token still lets the keyboard be
			// hidden.
			v = ((Activity) context).getWindow().peekDecorView();
		}
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	public static void showSoftInput(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This toggles, so a call while the keyboard is already showing hides it.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	public static boolean isAirplaneModeOn(Context context) {
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// No connectivity service or no active network counts as unavailable.
		return info != null && info.isConnected();
	}

	/** 两次点击间隔超过 1 秒时返回 true（允许响应） */
	public static boolean isFastClick() {
		long now = System.currentTimeMillis();
		// Example: accepted at 0ms, a call at 600ms returns false and leaves the mark, and one at
		// 1000ms returns true. One timestamp serves every button, so a click on one blocks a click
		// on another within the same second.
		boolean allowed = now - lastClickTime >= CLICK_INTERVAL;
		if (allowed) {
			lastClickTime = now;
		}
		return allowed;
	}

	/** 按关键字过滤 id/value 列表（忽略大小写），空关键字返回全部 */
	public static List<ModelDetailsBean> searchKeyWords(String key, ArrayList<Map<String, String>> list) {
		Gson gson = new Gson();
		List<ModelDetailsBean> result = new ArrayList<ModelDetailsBean>();
		for (Map<String, String> m : list) {
			if (matches(m.get("value"), key)) {
				// Gson turns the map into a JSON tree and then into the bean, so each entry fills
				// the bean field of the same name.
				result.add(gson.fromJson(gson.toJsonTree(m), ModelDetailsBean.class));
			}
		}
		return result;
	}

	public static ArrayList<Map<String, Object>> searchBrandKeyWords(String key, ArrayList<Map<String, Object>> list) {
		ArrayList<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		// A null list gives an empty result, and matching maps are added as the same objects.
		if (list == null) {
			return result;
		}
		for (Map<String, Object> m : list) {
			Object v = m.get("value");
			if (matches(v == null ? null : v.toString(), key)) {
				result.add(m);
			}
		}
		return result;
	}

	private static boolean matches(String value, String key) {
		// Only the key is trimmed, and both sides are lowercased: key " Ab " matches "xABc". A
		// null value never matches a non-empty key.
		String k = key == null ? "" : key.trim().toLowerCase();
		return k.length() == 0 || (value != null && value.toLowerCase().contains(k));
	}
}
