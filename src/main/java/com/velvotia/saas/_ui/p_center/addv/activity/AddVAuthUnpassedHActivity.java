/*
 * Shows the rejected-verification page: sets the shared H5 layout and header title, then has
 * AddVAuthHActivity.loadH5 load the ADDV_AuthUnpassedH address; any click delivered to this
 * activity finishes it.
 */
package com.velvotia.saas._ui.p_center.addv.activity;

import android.os.Bundle;
import android.view.View;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.network.InterfaceURL;

/**
 * 加V认证未通过（H5）：查看原因并重新申请
 */
public class AddVAuthUnpassedHActivity extends RootbaseFragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_h5_page);
		setHeaderName("认证未通过", this, true);
		AddVAuthHActivity.loadH5(this, InterfaceURL.ADDV_AuthUnpassedH);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
