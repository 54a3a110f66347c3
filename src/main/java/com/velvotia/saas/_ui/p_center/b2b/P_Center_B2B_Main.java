/*
 * Hosts three list fragments, for fast enquiries, formal enquiries and orders, in one container,
 * and switches between them by hiding and showing rather than recreating them. onCreate places the
 * fragment chosen by the "loadType" extra, and filterClick switches by the tapped view's tag.
 * fragMap holds each tab's fragment, or null before first use. changeFooterIconState keeps exactly
 * one indicator image visible to match the current tab.
 */
package com.velvotia.saas._ui.p_center.b2b;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的定制 - 列表
 * 
 */
public class P_Center_B2B_Main extends RootbaseFragmentActivity implements
		View.OnClickListener {

	private String loadType;
	private static final String TAG_F = "fastEnquiry";
	private static final String TAG_E = "enquiry";
	private static final String TAG_O = "order";
	/**
	 * onCreate puts all three keys, with null for tabs not yet created, so hideOtherFragment's
	 * loop reaches every tab.
	 */
	private Map<String, Fragment> fragMap = new HashMap<String, Fragment>();

	@InjectView(R.id.p_center_b2b_myenquiry_tab_enquiry)
	ImageView p_center_b2b_myenquiry_tab_enquiry;
	@InjectView(R.id.p_center_b2b_myenquiry_tab_fastEnquiry)
	ImageView p_center_b2b_myenquiry_tab_fastEnquiry;
	@InjectView(R.id.p_center_b2b_myenquiry_tab_myCustomization)
	ImageView p_center_b2b_myenquiry_tab_myCustomization;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_center_b2b_main);
		this.setHeaderName("我的定制", this, true);
		MobclickAgent.openActivityDurationTrack(false);
		// Must follow setContentView, because the indicator fields are looked up in the inflated
		// layout and changeFooterIconState uses them right after.
		ButterKnife.inject(this);
		Fragment f = null;
		loadType = this.getIntent().getStringExtra("loadType");
		// "1" selects the fast enquiry list, "2" the formal enquiry list, and any other value the
		// order list; only that tab gets a fragment now.
		if (loadType.equals("1")) {// 快速询价单
			f = new P_Center_B2B_OemList();
			fragMap.put(TAG_F, f);
			fragMap.put(TAG_E, null);
			fragMap.put(TAG_O, null);
			StatService.onEvent(this, "10028", "10028");
		} else if (loadType.equals("2")) {// 正式询价单
			f = new P_Center_B2B_EnquiryList();
			fragMap.put(TAG_F, null);
			fragMap.put(TAG_E, f);
			fragMap.put(TAG_O, null);
			StatService.onEvent(this, "10029", "10029");
		} else {// 订单
			f = new P_Center_B2B_OrderList();
			fragMap.put(TAG_F, null);
			fragMap.put(TAG_E, null);
			fragMap.put(TAG_O, f);
			StatService.onEvent(this, "10030", "10030");
		}
		changeFooterIconState(loadType);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// No addToBackStack here, so the first tab is the container's base content, unlike the
		// tabs that filterClick adds.
		transaction.replace(R.id.p_center_b2b_enquiry_content, f);
		transaction.commit();
	}

	/**
	 * Tags other than the two enquiry tags count as the order tab. A tab with no fragment yet gets
	 * a new one, which is stored and added after the others are hidden; a hidden fragment is shown
	 * and the others hidden; the visible one is left alone. Example: started with loadType "2",
	 * tapping "fastEnquiry" hides the enquiry list and adds a new fast enquiry list.
	 */
	public void filterClick(View v) {
		String tag = (String) v.getTag();
		if (tag.equals(TAG_F)) {
			changeFooterIconState("1");
		} else if (tag.equals(TAG_E)) {
			changeFooterIconState("2");
		} else {
			changeFooterIconState("3");
		}
		Fragment currFrag = fragMap.get(tag);
		if (currFrag == null) {
			currFrag = initFragmentByTag(tag);
			fragMap.put(tag, currFrag);
			hideOtherFragment(tag);
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.add(R.id.p_center_b2b_enquiry_content, currFrag);
			transaction.addToBackStack(null);
			transaction.commit();
		} else if (currFrag.isHidden()) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.show(currFrag);
			transaction.commit();
			hideOtherFragment(tag);
		}
	}

	private void changeFooterIconState(String loadType) {
		if (loadType.equals("1")) {// 快速询价单
			p_center_b2b_myenquiry_tab_fastEnquiry.setVisibility(View.VISIBLE);
			p_center_b2b_myenquiry_tab_enquiry.setVisibility(View.INVISIBLE);
			p_center_b2b_myenquiry_tab_myCustomization
					.setVisibility(View.INVISIBLE);
		} else if (loadType.equals("2")) {// 正式询价单
			p_center_b2b_myenquiry_tab_fastEnquiry.setVisibility(View.INVISIBLE);
			p_center_b2b_myenquiry_tab_enquiry.setVisibility(View.VISIBLE);
			p_center_b2b_myenquiry_tab_myCustomization
					.setVisibility(View.INVISIBLE);
		} else {// 订单
			p_center_b2b_myenquiry_tab_fastEnquiry.setVisibility(View.INVISIBLE);
			p_center_b2b_myenquiry_tab_enquiry.setVisibility(View.INVISIBLE);
			p_center_b2b_myenquiry_tab_myCustomization
					.setVisibility(View.VISIBLE);
		}
	}

	private Fragment initFragmentByTag(String tag) {
		Fragment fragment = null;
		if (TAG_E.equals(tag)) {
			fragment = new P_Center_B2B_EnquiryList();
		} else if (TAG_F.equals(tag)) {
			fragment = new P_Center_B2B_OemList();
		} else {
			fragment = new P_Center_B2B_OrderList();
		}
		return fragment;
	}

	/**
	 * Hides every created, still visible fragment except the one for tag, all in a single
	 * transaction.
	 */
	private void hideOtherFragment(String tag) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		for (String key : fragMap.keySet()) {
			if (!key.equals(tag)) {
				Fragment value = fragMap.get(key);
				if ((value != null) && !value.isHidden()) {
					transaction.hide(value);
				}
			}
		}
		transaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isOK = false;
		// The back key finishes the activity directly, so back-stack entries added by filterClick
		// are not popped one by one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			isOK = true;
		} else {
			isOK = super.onKeyDown(keyCode, event);
		}
		return isOK;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
