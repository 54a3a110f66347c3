/*
 * A single shared list of activities that exit finishes before it kills the process. addActivity
 * does no pruning and no duplicate check.
 */
package com.velvotia.saas.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** 主框架 Activity 的记录与退出 */
public class ExitUtils_Sysmain {
	private static final ExitUtils_Sysmain INSTANCE = new ExitUtils_Sysmain();
	public List<Activity> activityList = new LinkedList<Activity>();

	public static ExitUtils_Sysmain getInstance() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		// Entries are removed only by exit, so a finished activity stays referenced until then.
		activityList.add(activity);
	}

	/** 关闭记录的 Activity 并结束进程 */
	public void exit() {
		for (Activity a : new ArrayList<Activity>(activityList)) {
			if (!a.isFinishing()) {
				a.finish();
			}
		}
		activityList.clear();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
