/*
 * Shows the bottom action bar of a VIP product detail screen and turns its button taps into
 * messages for a handler owned by the host. The host builds it with a helper, its handler and a
 * starting status. onCreateView inflates and injects the views, onActivityCreated wires the click
 * listeners and applies the status, and setButtonStatus can apply a new status later. onResume and
 * onPause open and close the page in the two analytics services.
 */
package com.velvotia.saas._ui.home.b2c;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.LogcatUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

public class PrtFragmentButton_VIP extends RootBaseFragment implements
		View.OnClickListener {

	private FragmentHelper fh;
	
	@InjectView(R.id.b2c_goods_detail_btn_rush_layout)
	LinearLayout layout_rush;
	
	@InjectView(R.id.goods_detail_contact)
	LinearLayout goods_detail_contact;
	@InjectView(R.id.goods_detail_call)
	LinearLayout goods_detail_call;
	
	@InjectView(R.id.b2c_goods_detail_btn_cart_fight)
	Button b2c_goods_detail_btn_cart_fight;
	@InjectView(R.id.b2c_goods_detail_btn_buy_fight)
	Button b2c_goods_detail_btn_buy_fight;

	private int status;
	private Timer timer;
	private long startTime;
	private long endTime;

	private Handler mHandler;
	/**
	 * Status values passed to the constructor or to setButtonStatus; only STATUS_RUSH changes what
	 * initUI shows.
	 */
	public static final int STATUS_WAIT = 1;
	public static final int STATUS_WARN = 2;
	public static final int STATUS_RUSH = 3;

	private boolean hasNotice = false;

	public PrtFragmentButton_VIP(FragmentHelper fh, Handler mHandler, int status) {
		this.fh = fh;
		this.mHandler = mHandler;
		this.status = status;
	}

	/**
	 * Used by the system when it recreates the fragment.
	 */
	public PrtFragmentButton_VIP() {
	}

	/**
	 * Touches injected views, so call it only between onActivityCreated and onDestroyView, while
	 * layout_rush is non-null.
	 */
	public void setButtonStatus(int status) {
		this.status = status;
		initUI();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.product_detail_vip, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so the injected fields are already set; initUI then
		// applies the status given at construction.
		b2c_goods_detail_btn_buy_fight.setOnClickListener(this);
		b2c_goods_detail_btn_cart_fight.setOnClickListener(this);
		goods_detail_contact.setOnClickListener(this);
		goods_detail_call.setOnClickListener(this);
		initUI();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.goods_detail_contact:
				mHandler.sendEmptyMessage(254);
				break;
			case R.id.goods_detail_call:
				mHandler.sendEmptyMessage(246);
				break;
			case R.id.b2c_goods_detail_btn_cart_fight:
				mHandler.sendEmptyMessage(241);
				break;
			case R.id.b2c_goods_detail_btn_buy_fight:
				mHandler.sendEmptyMessage(235);
				break;
		}
	}

	Handler vipHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			}
		}
	};

	/**
	 * Hiding the rush layout first means every status except STATUS_RUSH ends with it hidden,
	 * including STATUS_WAIT and STATUS_WARN. For example, status 3 shows it and status 1 leaves it
	 * hidden.
	 */
	private void initUI() {
		layout_rush.setVisibility(View.GONE);
		LogcatUtil.i("status = " + status);

		switch (status) {

			default:
				break;
			case STATUS_RUSH:
				layout_rush.setVisibility(View.VISIBLE);
				break;

		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected fields so the destroyed view hierarchy is no longer reachable from
		// the fragment.
		ButterKnife.reset(this);
	}

	/***
	 * 百度统计手动集成类
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getResources().getString(R.string.class_address_list));
		StatService.onPageStart(getActivity(), getResources().getString(R.string.class_address_list));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.class_address_list));
		StatService.onPageEnd(getActivity(), getResources().getString(R.string.class_address_list));
	}
}
