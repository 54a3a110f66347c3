/*
 * Activity subclass whose only addition is an onClick with an empty body.
 */
package com.velvotia.saas._ui.p_center.b2b;

import android.view.View;

import com.velvotia.saas.base.RootbaseFragmentActivity;

public class P_Center_B2B_OrderSearch extends RootbaseFragmentActivity implements
		View.OnClickListener {

	@Override
	public void onClick(View arg0) {
	}

}
