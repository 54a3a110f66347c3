/*
 * Hosts SubOem_Input in content_frame and passes it the same FragmentHelper, so it can move
 * between fragments.
 */
package com.velvotia.saas._ui.home.b2b;

import android.os.Bundle;
import android.view.View;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.utils.FragmentHelper;

/**
 * 定制询价：承载 SubOem_Input，标题栏提供“提交”按钮
 */
public class SubOemContent extends RootbaseFragmentActivity implements View.OnClickListener {
	private FragmentHelper fh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suboem_content);
		setHeaderName("定制询价", this, true);
		fh = new FragmentHelper(this);
		fh.replace(R.id.content_frame, new SubOem_Input(fh), getSupportFragmentManager());
	}

	@Override
	public void onClick(View v) {
		// The header back is handed to FragmentHelper.pop instead of finishing the activity; other
		// clicks do nothing.
		if (v.getId() == R.id.header_back) {
			fh.pop(getSupportFragmentManager());
		}
	}
}
