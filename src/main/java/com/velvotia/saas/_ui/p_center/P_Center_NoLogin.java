/*
 * Signed-out personal center page with a login button and a register button, both handled by one
 * click listener.
 */
package com.velvotia.saas._ui.p_center;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotia.saas.R;
import com.velvotia.saas.base.RootBaseFragment;

/**
 * 个人中心（未登录）：引导登录或注册
 */
public class P_Center_NoLogin extends RootBaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_p_center_nologin, container, false);
		view.findViewById(R.id.p_center_nologin_login).setOnClickListener(this);
		view.findViewById(R.id.p_center_nologin_register).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The register button opens Register, and any other click opens Login.
		startActivity(new Intent(getActivity(), v.getId() == R.id.p_center_nologin_register ? Register.class : Login.class));
	}
}
