/*
 * Hosts a CartFragment, built with the argument 2, in the content frame of a shared host layout.
 */
package com.velvotia.saas._ui.cart;

import android.os.Bundle;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;

/**
 * 购物车页面（带返回键），承载 CartFragment(2)
 */
public class Cart extends RootbaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_frame_host);
		// A new fragment replaces whatever the frame holds on each creation, and the commit is
		// allowed even after state has been saved.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new CartFragment(2)).commitAllowingStateLoss();
	}
}
