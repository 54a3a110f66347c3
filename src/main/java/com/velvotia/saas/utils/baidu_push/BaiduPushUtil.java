/*
 * Starts the push service with the API key read from the app's meta-data and registers a custom
 * notification style for incoming pushes. The constructor only stores the context, and nothing
 * happens until initPush is called.
 */
package com.velvotia.saas.utils.baidu_push;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;

/**
 * 百度推送初始化通知
 * 
 */
public class BaiduPushUtil {
	private Context context;

	public BaiduPushUtil(Context context) {
		this.context = context;
	}

	/**
	 * 启动百度云推送
	 */
	public void initPush() {
		// Every layout, view id and drawable below is looked up by name in this package.
		// getIdentifier returns 0 for a name that does not exist, so those resources must ship
		// with the app.
		String pkgName = context.getPackageName();
		// 以apikey的方式登录（登录类型 0）
		PushManager.startWork(context, 0,
				Utils.getMetaValue(context, "api_key"));
		/**
		 * 设置自定义通知栏样式，notification_custom_builder为xml布局文件中定义的layout
		 */
		CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
				context.getResources().getIdentifier(
						"notification_custom_builder", "layout", pkgName),
				context.getResources().getIdentifier("notification_icon", "id",
						pkgName), context.getResources().getIdentifier(
						"notification_title", "id", pkgName), context
						.getResources().getIdentifier("notification_text",
								"id", pkgName));
		// 点击后自动清除通知
		cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
		// 设定通知的提醒方式
		cBuilder.setNotificationDefaults(Notification.DEFAULT_VIBRATE);
		// 设定通知栏的小图标
		cBuilder.setStatusbarIcon(context.getApplicationInfo().icon);
		// 设定通知布局中的图标资源
		cBuilder.setLayoutDrawable(context.getResources().getIdentifier(
				"simple_notification_icon", "drawable", pkgName));
		// 设置通知提示音
		Uri uri = Uri.withAppendedPath(
				MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6");
		cBuilder.setNotificationSound(uri.toString());
		// The builder is registered under id 1 after startWork has been called above.
		PushManager.setNotificationBuilder(context, 1, cBuilder);
	}
}
