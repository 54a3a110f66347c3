/*
 * A single instance, created when the class loads, keeps the application context from init, the
 * chat login data and a list of registered activities. pushActivity and popActivity maintain that
 * list, and the notifier reads it. Notifier.notifyNew does nothing before init or while the list
 * holds any activity. Otherwise it posts one notification that opens WelcomeActivity with the IM
 * notify type.
 */
package com.velvotia.saas._ui.im.domain;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.velvotia.saas._ui.WelcomeActivity;
import com.velvotia.saas.app.MMBApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the chat account in use and the visible activities; its notifier posts a notification
 * for new chat messages while no activity of the app is visible.
 */
public class IMHelper {
	private static final IMHelper instance = new IMHelper();
	private static final String CHANNEL = "im_message";
	/**
	 * Newest first; push ignores an activity already present, so a single pop removes it
	 * completely.
	 */
	private final List<Activity> activityList = new ArrayList<Activity>();
	private final Notifier notifier = new Notifier();
	/**
	 * The application context rather than an activity, so the singleton does not keep a closed
	 * screen alive; null until init runs.
	 */
	private Context appContext;
	private String currentUserName;
	private String currentPassword;

	public static IMHelper getInstance() {
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public void setCurrentUserName(String currentUserName) {
		this.currentUserName = currentUserName;
	}

	public void setCurrentPassword(String currentPassword) {
		this.currentPassword = currentPassword;
	}

	public void pushActivity(Activity activity) {
		if (!activityList.contains(activity)) {
			activityList.add(0, activity);
		}
	}

	public void popActivity(Activity activity) {
		activityList.remove(activity);
	}

	public Notifier getNotifier() {
		return notifier;
	}

	/**
	 * Logs out of the chat SDK, forgets the stored name and password, then calls the callback's
	 * onSuccess, if there is a callback, on the calling thread.
	 */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		EMChatManager.getInstance().logout();
		currentUserName = null;
		currentPassword = null;
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public class Notifier {
		public void onNewMsg(EMMessage message) {
			// A single message always counts as one.
			notifyNew(1);
		}

		public void onNewMesg(List<EMMessage> messages) {
			// A null or empty batch posts nothing.
			if (messages != null && !messages.isEmpty()) {
				notifyNew(messages.size());
			}
		}

		private void notifyNew(int count) {
			if (appContext == null || !activityList.isEmpty()) {
				return;
			}
			NotificationManager nm = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
			// Android 8 and later need the channel before posting; creating it again with the same
			// id does not add a second channel.
			if (Build.VERSION.SDK_INT >= 26) {
				nm.createNotificationChannel(new NotificationChannel(CHANNEL, "消息", NotificationManager.IMPORTANCE_DEFAULT));
			}
			Intent intent = new Intent(appContext, WelcomeActivity.class);
			intent.putExtra(MMBApplication.NOTITY_TYPE, MMBApplication.NOTITY_CALL_IM);
			// Required because the activity is started from the application context, not from an
			// activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// FLAG_UPDATE_CURRENT writes the latest extras into an existing pending intent with
			// the same request code 0.
			PendingIntent pi = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			// The fixed id makes each notification replace the previous one, so the text shows
			// only the latest batch: after a batch of 3 it reads 3, not a running total.
			nm.notify(CHANNEL.hashCode(), new NotificationCompat.Builder(appContext, CHANNEL)
					.setSmallIcon(appContext.getApplicationInfo().icon)
					.setContentTitle("在线客服")
					.setContentText("您有" + count + "条新消息")
					.setAutoCancel(true)
					.setContentIntent(pi).build());
		}
	}
}
