/*
 * Final step of a password reset keyed by member id. It reads the SsoMember passed in the intent,
 * checks the two password fields with ValidationUtil and posts the new password to the reset
 * endpoint. The reply goes through mHandler, and on success three finish broadcasts close the
 * earlier steps and this screen. A receiver registered in onCreate finishes this activity on its
 * own action, and onResume and onPause report page timing to two analytics services.
 */
package com.velvotia.saas._ui.p_center.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.p_center.LoginReturnBean;
import com.velvotia.saas.jbean.p_center.SsoMember;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class FindPassword_LastStep extends RootbaseFragmentActivity implements View.OnClickListener{
	
	@InjectView(R.id.findPassword_newPasswordText) EditText findPassword_newPasswordText;
	@InjectView(R.id.findPassword_newPasswordConfirmText)EditText findPassword_newPasswordConfirmText;
	@InjectView(R.id.last_confirmPassword_button) Button last_confirmPassword_button;
	
	private String find_newPassword;
	private String findConfirm_newPassword;
	private String memberId;
	private SsoMember ssomember;
	/**
	 * A main-thread handler: message 1 means success and message 2 carries the server message.
	 * Every message closes the loading dialog first.
	 */
	Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			dismissLoadDialog();
			switch (msg.what) {
			case 1:
				TT.showShort(FindPassword_LastStep.this,"密码重置成功,请重新登录");
				sendBroadcast(new Intent("findpassword_first_step_finish_broad"));//第一步  
				sendBroadcast(new Intent("findpassword_second_step_finish_broad"));//第二步  
				// This screen's own receiver also gets this action and unregisters itself, which
				// is why onDestroy tolerates a receiver that is already unregistered.
				sendBroadcast(new Intent("findpassword_last_step_finish_broad"));//第三步   
				finish();
				break;
			case 2:
				TT.showShort(FindPassword_LastStep.this, msg.obj.toString());
				break;
			default:
				break;
			}
		};
	};
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findpassword_laststep);
		setHeaderName("找回密码", this, true);
		ButterKnife.inject(this);
		//注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("findpassword_last_step_finish_broad");
		this.registerReceiver(exitReceiver, filter);
		
		// The "memberId" extra holds a whole SsoMember, not a string. If the extra is missing, the
		// next line throws, so the previous step must always supply it.
		ssomember = (SsoMember) getIntent().getSerializableExtra("memberId");
		memberId = ssomember.getMemberId().toString();
		last_confirmPassword_button.setOnClickListener(this);
		
		findPassword_newPasswordConfirmText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The submit button is enabled only while the confirm field has text; the
				// new-password field plays no part here.
				last_confirmPassword_button.setEnabled(s.length() > 0);
			}
		});
	}
	private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			unregisterReceiver(this);
			((Activity) context).finish();
		}
	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.last_confirmPassword_button://提交
			lastConfirm();
			break;

		default:
			break;
		}
	}

	/**
	 * 密码输入正确提交
	 * */
	private void lastConfirm() {
		find_newPassword = findPassword_newPasswordText.getText().toString();
		findConfirm_newPassword = findPassword_newPasswordConfirmText.getText().toString();
		
		if (ValidationUtil.validatConfirmPassword(find_newPassword,findConfirm_newPassword) != "") {
			TT.showShort(this, "清输入正确的密码");
			return;
		}	
		// The event is logged before the request is sent, so it counts attempts, not successes.
		StatService.onEvent(this,"10007", "10007");
		Map<String, String> params = new HashMap<String, String>();
		params.put("newpassword",find_newPassword);
		params.put("memberId",memberId);
		String url = InterfaceURL.resetPassword;
		JsonBeanRequest<LoginReturnBean> beans = new JsonBeanRequest<LoginReturnBean>(url, params,
				LoginReturnBean.class, new Response.Listener<LoginReturnBean>() {
			@Override
			public void onResponse(LoginReturnBean response) {
				if ("1".equals(response.getResult())) {//重置密码

					Message msg = new Message();
					msg.what = 1;
					msg.obj = response;
					mHandler.sendMessage(msg);
				}else{
					Message msg = new Message();
					msg.what = 2;
					msg.obj = response.getMsg();
					mHandler.sendMessage(msg);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// The error path closes the dialog itself, because it sends nothing to mHandler.
				dismissLoadDialog();
				TT.showShort(FindPassword_LastStep.this, "密码重置失败,请检查网络后重试");
				}
		});
		addToRequestQueue(beans);
	}
	 @Override
	public void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(exitReceiver);
		} catch (IllegalArgumentException e) {
			// 广播接收时已注销
		}
		// Nulls the three injected fields after super.onDestroy.
		ButterKnife.reset(this);
	}
	 @Override
		protected void onResume() {
			super.onResume();
			// Both services get the same page name from one string resource; the calls here and in
			// onPause must stay paired for each service's page timing.
			MobclickAgent.onPageStart(getResources().getString(R.string.class_find_psw_finish));
			MobclickAgent.onResume(this);
			StatService.onPageStart(this,getResources().getString(R.string.class_find_psw_finish));
		}
		@Override
		protected void onPause() {
			super.onPause();
			MobclickAgent.onPageEnd(getResources().getString(R.string.class_find_psw_finish));
			MobclickAgent.onPause(this);
			StatService.onPageEnd(this,getResources().getString(R.string.class_find_psw_finish));
		}
}
