/*
 * Push receiver callbacks. A successful bind hands the push ids to the application, which binds
 * them. A notification click opens the welcome screen, passing along selected custom fields.
 */
package com.velvotia.saas.utils.baidu_push;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.velvotia.saas._ui.WelcomeActivity;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.utils.LogcatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度推送消息接收：绑定成功后把 userId / channelId 交给 MMBApplication 绑定到会员；
 * 点击通知时带上推送内容（pushType、orderNum、memberId、prtId）打开欢迎页
 */
public class BaiduPushMessageReceiver extends PushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		// Any non-zero code is only logged; the ids are neither stored nor bound.
		if (errorCode != 0) {
			LogcatUtil.i("百度推送绑定失败 errorCode = " + errorCode);
			return;
		}
		MMBApplication app = MMBApplication.getInstance();
		app.setBaidu_userId(userId);
		app.setBaidu_channelId(channelId);
		app.bindBaiduPush();
	}

	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
		Intent intent = new Intent(context, WelcomeActivity.class);
		// A receiver context is not an Activity, so a new task is required to start one.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// This marker extra is always set, even when the custom content cannot be read.
		intent.putExtra("notity_type", "notity_push");
		try {
			// A null payload becomes "{}", so no field extras are added; malformed JSON is logged
			// and the Activity still starts.
			JSONObject custom = new JSONObject(customContentString == null ? "{}" : customContentString);
			for (String key : new String[]{"pushType", "orderNum", "memberId", "prtId"}) {
				if (custom.has(key)) {
					// Only keys present are copied, each as a string.
					intent.putExtra(key, custom.getString(key));
				}
			}
		} catch (JSONException e) {
			LogcatUtil.i("推送内容格式错误 " + customContentString);
		}
		context.startActivity(intent);
	}
}
