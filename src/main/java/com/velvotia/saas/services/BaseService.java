/*
 * Base for long-running services that post one status-bar notification per conversation key (jid).
 * onCreate gathers the vibrator, a partial wake lock and the notification manager, and it prepares
 * an intent that opens WelcomeActivity. A subclass calls notifyClient, which has setNotification
 * build mNotification and then posts it under the id mapped to the jid, vibrating when the
 * preference allows. clearNotification cancels by that same id. onBind returns null, so clients
 * cannot bind to the service.
 */
package com.velvotia.saas.services;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.WelcomeActivity;
import com.velvotia.saas.utils.PreferenceUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseService extends Service {
	private static final String TAG = "BaseService";

	/**
	 * Per-jid ids start at 3, because mLastNotificationId begins at 2 and is increased before use,
	 * so they do not collide with this value.
	 */
	protected static int SERVICE_NOTIFICATION = 1;

	private static final int MAX_TICKER_MSG_LEN = 50;

	/**
	 * Created in onCreate; nothing in this class acquires or releases it.
	 */
	protected PowerManager.WakeLock mWakeLock;

	/**
	 * Shared between the notification methods: setNotification writes it and notifyClient posts
	 * it, so it must be rebuilt before each post.
	 */
	private Notification mNotification;

	private NotificationManager mNotificationManager;
	private Map<String, Integer> mNotificationCount = new HashMap<String, Integer>(
			2);
	/**
	 * Keeps one id per jid, so later messages from the same jid replace its notification. Example:
	 * jid a gets 3, b gets 4, and a again reuses 3.
	 */
	private Map<String, Integer> mNotificationId = new HashMap<String, Integer>(
			2);

	private int mLastNotificationId = 2;
	private Intent mNotificationIntent;

	private Vibrator mVibrator;
	private static final String APP_NAME = "xx";
	
	@Override
	public IBinder onBind(Intent intent) {
		Logger.i(TAG, "called onBind()");
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Logger.i(TAG, "called onUnbind()");
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		Logger.i(TAG, "called onRebind()");
		super.onRebind(intent);
	}

	@Override
	public void onCreate() {
		Logger.i(TAG, "called onCreate()");
		super.onCreate();
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, APP_NAME);
		addNotificationMGR();
	}

	@Override
	public void onDestroy() {
		Logger.i(TAG, "called onDestroy()");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.i(TAG, "called onStartCommand()");
		// START_STICKY has the system recreate the service after killing it. The intent is not
		// read here, so a null one on restart is never dereferenced.
		return START_STICKY;
	}

	private void addNotificationMGR() {
		mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationIntent = new Intent(this, WelcomeActivity.class);
		mNotificationIntent.putExtra("notity_type", "notity_call_im");
	}

	/**
	 * 构造消息通知
	 * 
	 * @param jid
	 * @param userName
	 * @param message
	 */
	protected void notifyClient(final String jid, String userName,
			String message, boolean showNotification) {
		// When showNotification is false nothing happens, not even vibration.
		if (showNotification) {
			setNotification(jid, userName, message);
			int notifyId;
			if (mNotificationId.containsKey(jid)) {
				notifyId = mNotificationId.get(jid);
			} else {
				mLastNotificationId++;
				notifyId = mLastNotificationId;
				mNotificationId.put(jid, notifyId);
			}

			boolean vibraNotify = PreferenceUtils.getPrefBoolean(this,
					"vibration_list", true);
			if (vibraNotify) {
				mVibrator.vibrate(400);
			}
			mNotificationManager.notify(notifyId, mNotification);
		}
	}

	/**
	 * Changes the current mNotification in place, so it only takes effect between setNotification
	 * and the post.
	 */
	private void setLEDNotification() {
		boolean isLEDNotify = PreferenceUtils.getPrefBoolean(this, "led", true);
		if (isLEDNotify) {
			mNotification.ledARGB = Color.MAGENTA;
			mNotification.ledOnMS = 300;
			mNotification.ledOffMS = 1000;
			mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
		}
	}

	public void resetNotificationCounter(String userJid) {
		mNotificationCount.remove(userJid);
	}

	/**
	 * An unknown jid is ignored. The jid keeps its id, so its next message reuses it.
	 */
	public void clearNotification(String jid) {
		if (mNotificationId.containsKey(jid)) {
			int notifyId = mNotificationId.get(jid);
			mNotificationManager.cancel(notifyId);
		}
	}

	/************************************************************************
	 * 消息通知
	 * 
	 * @param jid
	 * @param userName
	 * @param message
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setNotification(final String jid, String userName,
			String message) {
		mNotificationIntent.putExtra("notity_type", "notity_call_im");
		if (mNotificationIntent == null) {
			Logger.e("");
			return;
		}
		mNotificationIntent.putExtra("string", "kankan");
		mNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		mNotification = new Notification(R.drawable.notify_newmessage, userName
				+ ":" + message, System.currentTimeMillis());
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Every notification uses the same intent and request code 1, so with FLAG_UPDATE_CURRENT
		// they share one PendingIntent, and tapping any of them opens WelcomeActivity with the
		// same extras.
		Notification.Builder builder = new Notification.Builder(this);
        //PendingIntent 表明此通知点击后，跳转的
        PendingIntent pi = PendingIntent.getActivity(this, 1,
        		mNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);//注意小图标一定要设置
		builder.setContentTitle(userName); //title 即通知的标题
		builder.setContentText(message);  //message 即通知的内容
		builder.setSmallIcon(R.drawable.notify_newmessage);  //状态栏的小图标
		builder.setContentIntent(pi);  //在这里设置通知的PendingIntent
		Notification notification = builder.getNotification();
		
		
		notification.flags |= Notification.FLAG_AUTO_CANCEL;  //设置自动取消
		mNotification = notification;  //由notifyClient按jid的id来通知
	}

}
