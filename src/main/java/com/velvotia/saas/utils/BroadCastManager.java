/*
 * A single shared instance sends registration, unregistration and sending to the application
 * Context.
 */
package com.velvotia.saas.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 广播管理类。注册与发送都经应用级 Context 的全局广播，
 * 因而与直接调用 Context.sendBroadcast/registerReceiver 的代码互通。
 */
public class BroadCastManager {
	private static final BroadCastManager INSTANCE = new BroadCastManager();

	public static BroadCastManager getInstance() {
		return INSTANCE;
	}

	public void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		// A receiver registered here stays registered for the life of the application until
		// unregisterReceiver is called with it.
		context.getApplicationContext().registerReceiver(receiver, filter);
	}

	public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
		if (receiver == null) {
			return;
		}
		// Unregistering a receiver that is not registered throws IllegalArgumentException, which
		// is ignored, so repeated calls do no harm.
		try {
			context.getApplicationContext().unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			// 未注册或已注销
		}
	}

	public void sendBroadCast(Context context, Intent intent) {
		context.getApplicationContext().sendBroadcast(intent);
	}
}
