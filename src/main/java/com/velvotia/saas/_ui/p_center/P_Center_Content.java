/*
 * Personal-center container that puts either a not-logged-in fragment or the main center fragment
 * into p_center_frameContent. The choice depends on whether SystemInfo holds a member id.
 * currentFragment records which one is shown, so onResume replaces it only when the login state
 * has changed. A nested broadcast receiver can also switch on login or logout flags, and onDestroy
 * unregisters it if it was set.
 */
package com.velvotia.saas._ui.p_center;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootBaseFragment;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.utils.FragmentHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人中心
 * 
 */
public class P_Center_Content extends RootBaseFragment {

	private StateChangedReceive stateChangedReceive;
	/**
	 * Empty until the first onResume, then "nologin" or "pCenter"; onResume and the receiver
	 * compare against these exact strings.
	 */
	private String currentFragment = "";
	FragmentHelper ctf;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without a parent, so the container's layout params are not applied to the root
		// view.
		return inflater.inflate(R.layout.p_center_content, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onResume uses ctf, and onActivityCreated runs before onResume in the fragment lifecycle.
		ctf = new FragmentHelper(getActivity());

	}

	@Override
	public void onResume() {
		super.onResume();

		// The first resume always installs a fragment. Later resumes replace it only when the
		// state differs: after a login, "nologin" becomes "pCenter", while returning in the same
		// state keeps the existing fragment.
		if (currentFragment.equals("")) {
			// 首次加载
			if (SystemInfo.getInstance(getActivity()).getMemberid()
					.equals("")) {
				ctf.replace(R.id.p_center_frameContent,
						new P_Center_NoLogin(), getFragmentManager());
				currentFragment = "nologin";
			} else {
				ctf.replace(R.id.p_center_frameContent, new P_Center_Main(),
						getFragmentManager());
				currentFragment = "pCenter";
			}
		} else {
			if (SystemInfo.getInstance(getActivity()).getMemberid()
					.equals("")) {
				if (!currentFragment.equals("nologin")) {

					ctf.replace(R.id.p_center_frameContent,
							new P_Center_NoLogin(), getFragmentManager());
					currentFragment = "nologin";
				}
			} else {
				if (!currentFragment.equals("pCenter")) {

					ctf.replace(R.id.p_center_frameContent,
							new P_Center_Main(), getFragmentManager());
					currentFragment = "pCenter";
				}
			}
		}
		MobclickAgent.onPageStart(getResources().getString(R.string.class_personal_center));
		StatService.onPageStart(getActivity(), getResources().getString(
				R.string.class_personal_center));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.class_personal_center));
		StatService.onPageEnd(getActivity(), getResources().getString(
				R.string.class_personal_center));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		if (stateChangedReceive != null) {
			getActivity().unregisterReceiver(stateChangedReceive);
		}
		super.onDestroy();
	}

	class StateChangedReceive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String flag = intent.getExtras().getString("flag");

			// Only the "login" and "logout" flags change the content; any other flag leaves it as
			// it is.
			if (flag.equals("login")) {

				ctf.replace(R.id.p_center_frameContent,
						new P_Center_Main(), getFragmentManager());

				currentFragment = "pCenter";

			} else if (flag.equals("logout")) {

				// Unlike the login path, which goes through the helper with getFragmentManager,
				// logout uses the child fragment manager and commitAllowingStateLoss, so it can
				// commit after state has been saved.
				FragmentManager fm = getChildFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				transaction
						.replace(R.id.p_center_frameContent,
								new P_Center_NoLogin());
				transaction.commitAllowingStateLoss();

				currentFragment = "nologin";
			}
		}
	}

}
