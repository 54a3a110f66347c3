/*
 * Fills the version line as "版本号：V" plus the name from AppInfoUtil, e.g. V2.3 for version name
 * 2.3. onClick finishes whatever was clicked, and the only listener registration here is through
 * setHeaderName.
 */
package com.velvotia.saas._ui.p_center.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.utils.AppInfoUtil;

/**
 * 关于：应用名称、版本号、客服电话
 */
public class More_About extends RootbaseFragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_about);
		setHeaderName("关于", this, true);
		((TextView) findViewById(R.id.more_about_version)).setText("版本号：V" + AppInfoUtil.getAppVersionName(this));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
