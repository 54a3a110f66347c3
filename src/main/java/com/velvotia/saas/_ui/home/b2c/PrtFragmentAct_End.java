/*
 * Inflates the end-of-activity button bar and forwards each button press to the host as a Handler
 * message, leaving the host to act on the code.
 */
package com.velvotia.saas._ui.home.b2c;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.utils.FragmentHelper;

/**
 * 活动结束后的按钮栏：不能再购买，可进入店铺(245)或咨询客服(254)
 */
public class PrtFragmentAct_End extends RootBaseFragment implements View.OnClickListener {
	private Handler mHandler;

	/**
	 * Used when the system re-creates the fragment; mHandler is then null and clicks are dropped.
	 */
	public PrtFragmentAct_End() {
	}

	@SuppressLint("ValidFragment")
	public PrtFragmentAct_End(FragmentHelper fh, Handler mHandler) {
		this.mHandler = mHandler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_prt_act_end, container, false);
		view.findViewById(R.id.prt_act_end_shop).setOnClickListener(this);
		view.findViewById(R.id.prt_act_end_im).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Only two views have this listener, so a click that is not from the shop button comes
		// from prt_act_end_im.
		if (mHandler != null) mHandler.sendEmptyMessage(v.getId() == R.id.prt_act_end_shop ? 245 : 254);
	}
}
