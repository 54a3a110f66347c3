/*
 * All reads and writes go through get and put on one preferences file named system_info, reached
 * through a lazily created singleton.
 */
package com.velvotia.saas.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in user's data and the session token, kept in SharedPreferences so they outlive the
 * process. A value never set reads as "" (points, wallet and coupon as "0").
 */
public class SystemInfo {
	private static SystemInfo instance;
	private final SharedPreferences sp;

	private SystemInfo(Context ctx) {
		// The application context keeps the singleton from holding on to an activity.
		sp = ctx.getApplicationContext().getSharedPreferences("system_info", Context.MODE_PRIVATE);
	}

	/**
	 * synchronized so concurrent first calls, such as from request threads, still create only one
	 * instance.
	 */
	public static synchronized SystemInfo getInstance(Context ctx) {
		if (instance == null) {
			instance = new SystemInfo(ctx);
		}
		return instance;
	}

	private String get(String key, String def) {
		return sp.getString(key, def);
	}

	private void put(String key, String value) {
		// null is stored as "", so setMemberid(null) makes isLogin false; apply updates memory at
		// once and writes to disk in the background.
		sp.edit().putString(key, value == null ? "" : value).apply();
	}

	public boolean isLogin() {
		return !TextUtils.isEmpty(getMemberid());
	}

	public String getToken() { return get("token", ""); }
	public void setToken(String token) { put("token", token); }
	public String getMemberid() { return get("memberid", ""); }
	public void setMemberid(String memberid) { put("memberid", memberid); }
	public String getAccount() { return get("account", ""); }
	public void setAccount(String account) { put("account", account); }
	public String getPhone() { return get("phone", ""); }
	public void setPhone(String phone) { put("phone", phone); }
	public String getUserName() { return get("username", ""); }
	public void setUserName(String userName) { put("username", userName); }
	public String getPoints() { return get("points", "0"); }
	public void setPoints(String points) { put("points", points); }
	public void setWallet(String wallet) { put("wallet", wallet); }
	public void setCoupon(String coupon) { put("coupon", coupon); }
}
