/*
 * Inflates a layout holding a frame and, once the activity exists, places a CategoryFragment in
 * that frame as a child fragment.
 */
package com.velvotia.saas._ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.search.SearchFragmentHelper;
import com.velvotia.saas.base.RootBaseFragment;

/**
 * 分类标签页（主页第1项），内嵌 CategoryFragment
 */
public class CategoryContent extends RootBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_category_content, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		SearchFragmentHelper sfh = new SearchFragmentHelper(getActivity());
		// The same helper performs the transaction and is handed to the CategoryFragment; the
		// child fragment manager nests that fragment inside this one, so it goes away when this
		// fragment does.
		sfh.replace(R.id.category_content_frame, new CategoryFragment(sfh), getChildFragmentManager());
	}
}
