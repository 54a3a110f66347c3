/*
 * Wraps FragmentManager transactions for the search screens so that each commit first hides the
 * soft keyboard and then commits allowing state loss. add puts a fragment on the back stack with a
 * fade and skips one already added. replace swaps the container's content without a back-stack
 * entry. pop requests removal of every back-stack entry.
 */
package com.velvotia.saas._ui.search;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SearchFragmentHelper {

	Activity activity;

	public SearchFragmentHelper(Activity activity) {
		this.activity = activity;
	}

	public void add(int id, Fragment fragment, FragmentManager fragmentManager) {
		// Skips fragments already added, since adding the same instance twice throws
		// IllegalStateException.
		if (!fragment.isAdded()) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.add(id, fragment);
			ft.addToBackStack(null);
			commit(ft);
		}
	}

	public void replace(int id, Fragment fragment, FragmentManager fragmentManager) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(id, fragment);
		commit(ft);
	}

	public boolean pop(FragmentManager fragmentManager) {
		boolean result = false;
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// popBackStack is asynchronous, so the count does not drop while this loop runs. For
		// example, three entries mean three pop requests, which together clear the stack. result
		// is true whenever there was at least one entry.
		for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
			if (fragmentManager.getBackStackEntryCount() > 0) {
				fragmentManager.popBackStack();
				result = true;
			}
		}
		commit(ft);
		return result;
	}

	public void commit(FragmentTransaction ft) {
		// peekDecorView returns null before the window has a decor view, and the keyboard step is
		// skipped in that case.
		View v = activity.getWindow().peekDecorView();
		if (v != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		// Commits even after the activity saved its state, at the cost of the change being lost if
		// that state is restored.
		ft.commitAllowingStateLoss();
	}
	

}
