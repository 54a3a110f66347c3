/*
 * Handles fragment navigation in one container of an Activity. add puts a new fragment on top of
 * the one shown: it hides the shown one and records a back-stack entry. replace swaps fragments
 * without recording an entry. pop undoes the latest entry, or finishes the Activity (optionally
 * with a result) when the stack is empty. Every transaction and every pop first hides the soft
 * keyboard from the Activity's window.
 */
package com.velvotia.saas.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Fragment 切换：add 盖住（隐藏）当前的并入返回栈，pop 出栈，栈空时结束所在 Activity */
public class FragmentHelper {
	private final Activity activity;

	public FragmentHelper(Activity activity) {
		this.activity = activity;
	}

	public void add(int id, Fragment fragment, FragmentManager fm) {
		// FragmentManager throws when the same fragment instance is added twice, so a repeated
		// call with an added fragment does nothing.
		if (!fragment.isAdded()) {
			FragmentTransaction ft = fm.beginTransaction();
			Fragment shown = fm.findFragmentById(id);
			if (shown != null) {
				ft.hide(shown); // shown again (onHiddenChanged) when this one is popped
			}
			ft.add(id, fragment);
			ft.addToBackStack(null);
			commit(ft);
		}
	}

	public void replace(int id, Fragment fragment, FragmentManager fm) {
		FragmentTransaction ft = fm.beginTransaction();
		// No back-stack entry is recorded here, so a later pop either undoes an earlier add or
		// finishes the Activity.
		ft.replace(id, fragment);
		commit(ft);
	}

	public void pop(FragmentManager fm) {
		hideSoftInput();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		} else {
			activity.finish();
		}
	}

	/** 栈空时带结果结束 Activity */
	public void pop(FragmentManager fm, Intent data, int resultCode) {
		hideSoftInput();
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		} else {
			activity.setResult(resultCode, data);
			activity.finish();
		}
	}

	private void commit(FragmentTransaction ft) {
		hideSoftInput();
		// Unlike commit, this does not throw after the Activity has saved its state.
		ft.commitAllowingStateLoss();
	}

	private void hideSoftInput() {
		View v = activity.getWindow().peekDecorView();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}
}
