/*
 * Hosts one address list fragment in content_frame, chosen by the activity that started the
 * screen. A caller is only known when it used startActivityForResult, so a plain start counts as
 * no caller and gets the management list. close, from AssistantCallBack, just finishes the screen.
 */
package com.velvotia.saas._ui.p_center.address;

import android.content.ComponentName;
import android.os.Bundle;

import com.velvotia.saas.R;
import com.velvotia.saas._ui.home.points.ClearingPoints;
import com.velvotia.saas._ui.p_center.b2b.P_Center_B2B_Order_Confirm;
import com.velvotia.saas._ui.zhushou.AssistantCallBack;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.order.SsoMemberAddress;
import com.velvotia.saas.utils.FragmentHelper;

/**
 * 收货地址：积分结算和B2B确认订单用选择列表（选中返回结果3），其余（结算页返回结果6、设置）用管理列表
 */
public class ReceiveAddress extends RootbaseFragmentActivity implements AssistantCallBack {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The pages get their helper and handler only from their constructors, so none is
		// re-created from a saved state: the screen starts again from the list built below.
		super.onCreate(null);
		setContentView(R.layout.activity_content_frame_host);
		FragmentHelper fh = new FragmentHelper(this);
		SsoMemberAddress address = (SsoMemberAddress) getIntent().getSerializableExtra("address");
		ComponentName caller = getCallingActivity();
		String name = caller == null ? "" : caller.getClassName();
		if (name.equals(ClearingPoints.class.getName()) || name.equals(P_Center_B2B_Order_Confirm.class.getName())) {
			fh.replace(R.id.content_frame, new P_ReceiveAddress_List(fh), getSupportFragmentManager());
		} else {
			// The management list gets the id of the address passed in, or null when none was
			// passed.
			fh.replace(R.id.content_frame, new ReceiveAddress_List(fh, address == null ? null : address.getAddressId()), getSupportFragmentManager());
		}
	}

	@Override
	public void close() {
		finish();
	}
}
