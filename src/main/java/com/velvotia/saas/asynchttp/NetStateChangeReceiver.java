/*
 * Turns each broadcast it receives into an app broadcast with the action checkNetWorkState.
 */
package com.velvotia.saas.asynchttp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetStateChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		context.sendBroadcast(new Intent("checkNetWorkState"));
	}
}
