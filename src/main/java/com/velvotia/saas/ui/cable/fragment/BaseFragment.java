package com.velvotia.saas.ui.cable.fragment;

import android.os.Bundle;
import android.view.View;

import com.velvotia.saas.base.RootBaseFragment;

import butterknife.ButterKnife;

/** Base of the cable finder pages: injects the page's views once its layout is created. */
public abstract class BaseFragment extends RootBaseFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.inject(this, view);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
}
