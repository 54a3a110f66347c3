/*
 * After init, each uncaught exception is written to a timestamped file under the cache directory
 * first. It is then passed to the handler that was installed before, so the usual crash handling
 * still follows the log.
 */
package com.velvotia.saas.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 未捕获异常：写崩溃日志到 缓存目录/crash/ 后交给系统默认处理 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		// The application context is stored, so the singleton holds no activity.
		this.context = context.getApplicationContext();
		// The old handler is read before it is replaced, so it can still be called.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashInfo(ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Throwable ex) {
		try {
			File dir = new File(context.getCacheDir(), "crash");
			dir.mkdirs();
			String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
			// FileWriter without append replaces a file of the same name, so two crashes in the
			// same second share one file.
			PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
			try {
				pw.println("version=" + AppInfoUtil.getAppVersionName(context));
				pw.println("model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
				ex.printStackTrace(pw);
			} finally {
				pw.close();
			}
		} catch (Exception e) {
			LogcatUtil.e("crash log: " + e);
		}
	}
}
