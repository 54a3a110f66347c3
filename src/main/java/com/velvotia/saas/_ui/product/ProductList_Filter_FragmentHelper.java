package com.velvotia.saas._ui.product;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velvotia.saas._ui.search.SearchFragmentHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment helper of the product list's filter drawer. It also keeps the drawer's own stack: the
 * replaced base page plus the pages added over it.
 */
public class ProductList_Filter_FragmentHelper extends SearchFragmentHelper {
	private final List<Fragment> stack = new ArrayList<Fragment>();

	public ProductList_Filter_FragmentHelper(Activity activity) {
		super(activity);
	}

	@Override
	public void add(int id, Fragment fragment, FragmentManager fragmentManager) {
		if (!fragment.isAdded()) {
			stack.add(fragment);
		}
		super.add(id, fragment, fragmentManager);
	}

	@Override
	public void replace(int id, Fragment fragment, FragmentManager fragmentManager) {
		stack.clear();
		stack.add(fragment);
		super.replace(id, fragment, fragmentManager);
	}

	/** Pops every added page, back to the base page. */
	@Override
	public boolean pop(FragmentManager fragmentManager) {
		while (stack.size() > 1) {
			stack.remove(stack.size() - 1);
		}
		return super.pop(fragmentManager);
	}

	public int currentFragmentCount() {
		return stack.size();
	}

	/** Removes all drawer pages so that the drawer can be rebuilt from new data. */
	public void removeFragmentForRefreshData(FragmentManager fragmentManager) {
		super.pop(fragmentManager);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		for (Fragment f : stack) {
			if (f.isAdded()) {
				ft.remove(f);
			}
		}
		stack.clear();
		commit(ft);
	}
}
