/*
 * First step of password recovery: the user types an account name and the next-step button is
 * enabled only while the field is non-empty. A click calls getInfo, which posts the account to
 * InterfaceURL.findMemberInfo through a JsonBeanRequest. The response listener turns the outcome
 * into Handler messages. Success opens FindPassword_SecondStep with the returned member and
 * finishes this screen. A broadcast with action findpassword_first_step_finish_broad also closes
 * the screen; it is registered in onCreate and unregistered in onDestroy.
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
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 忘记密码 控制层 Function:
 * 找回密码 第一步 (填入要找回的用户名)
 * 
 */
public class FindPassword extends RootbaseFragmentActivity implements View.OnClickListener {

	@InjectView(R.id.login_username)
	EditText userInfo;
	@InjectView(R.id.findPassword_nextStep)
	Button nextStep;
	private String userInfoInput;

	/**
	 * Registered through this activity, so the context handed in is cast to an Activity and
	 * finished.
	 */
	private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 注销在onDestroy中进行
			((Activity) context).finish();
		}
	};

	/**
	 * Because super is not called, no view state is saved, and after recreation the field starts
	 * from the layout's initial state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不用写super,不保存数据
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findpassword_firststep);

		setHeaderName("找回密码", FindPassword.this, true);

		ButterKnife.inject(FindPassword.this);
		// 注册一个广播用来关闭本页
		IntentFilter filter = new IntentFilter();
		filter.addAction("findpassword_first_step_finish_broad");
		registerReceiver(exitReceiver, filter);

		// The layout's initial text is read once; the watcher below keeps the value current and
		// toggles the button.
		userInfoInput = userInfo.getText().toString();
		nextStep.setOnClickListener(this);
		userInfo.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// For example, deleting the last character makes the length 0 and disables the
				// button until text is typed again.
				userInfoInput = s.toString();
				if (userInfoInput.length() > 0) {
					nextStep.setEnabled(true);
				} else {
					nextStep.setEnabled(false);
				}
			}
		});
	}

	/**
	 * Created on the main thread, so messages are handled there. The load dialog is dismissed for
	 * every message before dispatching on what: 1 is success, 2 shows the server message, and 4
	 * re-enables the button and shows a message.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissLoadDialog();
			switch (msg.what) {
			case 1:
				LoginReturnBean returnBean = (LoginReturnBean) msg.obj;
				SsoMember bean = returnBean.getMember();

				Intent intent = new Intent();
				// Only the member part of the response is forwarded to the second step, under the
				// key UserInfo.
				intent.putExtra("UserInfo", bean);
				LogcatUtil.i("----bean==" + bean);
				intent.setClass(FindPassword.this, FindPassword_SecondStep.class);
				startActivity(intent);
				// Finishing removes this step from the back stack, so going back from the second
				// step does not return here.
				finish();
				break;
			case 2:
				TT.showShort(FindPassword.this, msg.obj.toString());
				break;
			case 4:
				nextStep.setEnabled(true);
				TT.showShort(FindPassword.this, msg.obj.toString());
				break;
			default:
				break;
			}

		}
	};

	private void getInfo() {

		// The field is read again at click time instead of relying on the watcher's last value.
		userInfoInput = userInfo.getText().toString();
		// 参数列表 userInfoInput
		Map<String, String> params = new HashMap<String, String>();
		params.put("account", userInfoInput);
		String url = InterfaceURL.findMemberInfo;
		JsonBeanRequest<LoginReturnBean> userRequest;
		userRequest = new JsonBeanRequest<LoginReturnBean>(url, params, LoginReturnBean.class,
		                                                   new Response.Listener<LoginReturnBean>() {
			                                                   @Override
			                                                   public void onResponse(LoginReturnBean response) {

				                                                   // "1".equals also covers a null result; any other
				                                                   // result becomes message 2, with a fixed
				                                                   // network-error text when the server gives no
				                                                   // message.
				                                                   if ("1".equals(response.getResult())) {
					                                                   LogcatUtil.i("----gerResult=" + response.getResult());
					                                                   LogcatUtil.i("----getMember=" + response.getMember());
					                                                   Message msg = new Message();
					                                                   msg.what = 1;
					                                                   msg.obj = response;
					                                                   mHandler.sendMessage(msg);
				                                                   } else {
					                                                   Message msg = new Message();
					                                                   msg.what = 2;
					                                                   if (response.getMsg() != null) {
						                                                   msg.obj = response.getMsg();
					                                                   } else {
						                                                   msg.obj = "网络异常，请检查网络后再试";
					                                                   }
					                                                   mHandler.sendMessage(msg);
				                                                   }

			                                                   }
		                                                   }, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Volley errors skip the handler, so the dialog is dismissed and the toast shown
				// directly.
				dismissLoadDialog();
				TT.showShort(FindPassword.this, "服务异常,如需购买请联系客服人员");
			}
		});
		addToRequestQueue(userRequest);
	}

	@Override
	public void onClick(View v) {
		// The header back id closes the screen; the next-step id starts the lookup.
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.findPassword_nextStep:
			getInfo();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, and ButterKnife.reset nulls the injected
		// fields.
		unregisterReceiver(exitReceiver);
		ButterKnife.reset(FindPassword.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here must pair with onPageEnd in onPause under the same page name, for both
		// analytics services.
		MobclickAgent.onPageStart(getResources().getString(R.string.class_find_psw));
		MobclickAgent.onResume(this);

		//Baidu
		StatService.onPageStart(this, getResources().getString(R.string.class_find_psw));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(R.string.class_find_psw));
		MobclickAgent.onPause(this);

		//Baidu
		StatService.onPageEnd(this, getResources().getString(R.string.class_find_psw));
	}

}
