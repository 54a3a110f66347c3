/*
 * Walks the fragment managers depth-first: a visible fragment's child manager gets the back press
 * before its own manager pops an entry. False means nothing was popped, so the caller can take its
 * default action.
 */
package com.velvotia.saas.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/** 返回键先交给可见 Fragment 的子返回栈处理，再到 Activity 的返回栈 */
public class BackHandlerHelper {

	/** 已处理返回 true */
	public static boolean handleBackPress(FragmentActivity activity) {
		return handleBackPress(activity.getSupportFragmentManager());
	}

	private static boolean handleBackPress(FragmentManager fm) {
		for (Fragment f : fm.getFragments()) {
			// Null entries are skipped, and the first visible child that pops ends the walk.
			if (f != null && f.isVisible() && handleBackPress(f.getChildFragmentManager())) {
				return true;
			}
		}
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
			return true;
		}
		return false;
	}
}
