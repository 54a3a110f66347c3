/*
 * A single shared list of tracked activities. addActivity drops finishing ones before adding,
 * finishAllActivity finishes the rest and empties the list, and exit does that and then kills the
 * process.
 */
package com.velvotia.saas.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/** 记录打开的 Activity，用于统一关闭与退出程序 */
public class ExitUtils {
	private static final ExitUtils INSTANCE = new ExitUtils();
	/**
	 * The list holds strong references until the next prune or clear.
	 */
	public List<Activity> activityList = new LinkedList<Activity>();

	public static ExitUtils getInstance() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		for (Iterator<Activity> it = activityList.iterator(); it.hasNext();) {
			if (it.next().isFinishing()) {
				it.remove();
			}
		}
		activityList.add(activity);
	}

	public void finishAllActivity() {
		// Looping over a copy lets the list change during the loop without
		// ConcurrentModificationException.
		for (Activity a : new ArrayList<Activity>(activityList)) {
			if (!a.isFinishing()) {
				a.finish();
			}
		}
		activityList.clear();
	}

	/** 关闭全部 Activity 并结束进程 */
	public void exit() {
		finishAllActivity();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
