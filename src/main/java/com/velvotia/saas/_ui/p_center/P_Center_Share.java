/*
 * Static invite-friends screen: onCreate inflates its layout and sets the header with this
 * activity as listener, while onClick handles no view ids.
 */
package com.velvotia.saas._ui.p_center;

import android.os.Bundle;
import android.view.View;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;

public class P_Center_Share extends RootbaseFragmentActivity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_p_center_share);
		setHeaderName("邀请好友使用示例应用",this,true);
	}
	@Override
	public void onClick(View v) {
		
	}
}
