/*
 * Screen for changing the login password: three text fields gate the confirm button, a click
 * validates the input locally, and valid input is posted to the server. Text watchers enable the
 * button only while all three fields are non-empty. onClick copies the fields into oldPass,
 * newPass and newConfirmPass, and modifyPassword then sends them. Server and network results come
 * back as messages to mHandler, which on success broadcasts close signals, clears the stored
 * member and opens Login with the account name before finishing. A broadcast of that same close
 * action also finishes this screen through exitReceiver.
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
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.TT;
import com.velvotia.saas.utils.ValidationUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class P_Center_ModifyPassword extends RootbaseFragmentActivity implements View.OnClickListener {

	private FragmentHelper ctf;
	@InjectView(R.id.oldPasswordText)
	EditText oldpassword_input;
	@InjectView(R.id.newPasswordText)
	EditText newpassword_input;
	@InjectView(R.id.newPasswordConfirmText)
	EditText newpasswordConfirm_input;
	@InjectView(R.id.confirmPassword_button)
	Button confirm_Btn;
	/**
	 * Snapshots of the inputs taken on click; modifyPassword reads these rather than the fields,
	 * so they must be set first.
	 */
	private String oldPass = "";
	private String newPass = "";
	private String newConfirmPass = "";
	/**
	 * 退出Broadcast
	 */
	private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver unregisters itself before finishing. It is registered only in onCreate,
			// and onDestroy removes it if it is still registered.
			unregisterReceiver(this);
			((Activity) context).finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_center_modifypassword);
		setHeaderName("修改登录密码", this, true);
		// Views are injected before any listener is attached, because the listener calls below
		// would otherwise hit null fields.
		ButterKnife.inject(this);
		confirm_Btn.setOnClickListener(this);
		IntentFilter intentFilter = new IntentFilter();
		// mHandler sends this same action on success, so this screen's own success also reaches
		// this receiver.
		intentFilter.addAction("modifypassword_finish_broad");
		this.registerReceiver(exitReceiver, intentFilter);
		// All three watchers call the same check, so typing in any field re-evaluates the button
		// against all three fields.
		oldpassword_input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable et) {
				checkEditTextLength();
			}
		});
		newpassword_input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable et) {
				checkEditTextLength();
			}
		});
		newpasswordConfirm_input.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable et) {
				checkEditTextLength();
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
	}

	/**
	 * 检查输入框内容状态
	 */
	private void checkEditTextLength() {
		// Only emptiness is checked here; a field holding just spaces still counts as filled, and
		// the content rules are left to onClick.
		String oldpassword = oldpassword_input.getText().toString();
		String newpassword = newpassword_input.getText().toString();
		String newpassword_ = newpasswordConfirm_input.getText().toString();

		if (oldpassword.length() == 0 || newpassword.length() == 0 || newpassword_.length() == 0) {
			confirm_Btn.setEnabled(false);
		} else {
			confirm_Btn.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			this.finish();
			break;
		case R.id.confirmPassword_button:
			oldPass = oldpassword_input.getText().toString();
			newPass = newpassword_input.getText().toString();
			newConfirmPass = newpasswordConfirm_input.getText().toString();
			// Checks run in a fixed order and stop at the first failure: mismatch, then unchanged
			// password, then format. For example, old "abc123", new "abc123" and confirm "abc123"
			// pass the first check, fail the second, and send no request.
			if (!newPass.equals(newConfirmPass)) {
				TT.showShort(P_Center_ModifyPassword.this, "两次密码输入不一致");
			} else {
				if (newPass.equals(oldPass)) {
					TT.showShort(P_Center_ModifyPassword.this, "新密码和原密码不能一致，请重新输入");
				} else {
					// Only input accepted by ValidationUtil.validatPassword reaches the network
					// call; otherwise the toast shows the format rule to the user.
					if (ValidationUtil.validatPassword(newPass)) {
						modifyPassword();
					}else{
						TT.showShort(P_Center_ModifyPassword.this,"以字母或者数字开头,长度在6到18位之间,只能包含字母、数字和下划线。");
					}
				}
			}
			break;

		}
	}

	/**
	 * 修改密码
	 */
	private void modifyPassword() {
		StatService.onEvent(this, "10007", "10007");
		Map<String, String> params = new HashMap<String, String>();
		// Only the old and new passwords are sent, since the confirmation was already compared
		// locally.
		params.put("oldPassword", oldPass);
		params.put("newPassword", newPass);

		String url = InterfaceURL.changePassword;
		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(url, params, BaseBean.class,
				new Response.Listener<BaseBean>() {
					@Override
					public void onResponse(BaseBean response) {
						// A result of "1" counts as success. Any other result, and any Volley
						// error, becomes message 2 with a text to toast.
						if ("1".equals(response.getResult())) {
							Message msg = new Message();
							msg.what = 1;
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							Message msg = new Message();
							msg.what = 2;
							msg.obj = response.getMsg();
							mHandler.sendMessage(msg);
						}

					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = "密码修改失败，请检查网络后重试";
						mHandler.sendMessage(msg);
					}
				});
		// The request runs asynchronously; the listeners only post messages, so the UI work
		// happens in mHandler on the thread that created it.
		addToRequestQueue(userRequest);
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
	}

	/**
	 * Message 1 carries the BaseBean and message 2 carries a String, which case 2 turns into a
	 * toast through toString.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			dismissLoadDialog();
			switch (msg.what) {
			case 1:
				TT.showShort(P_Center_ModifyPassword.this, "密码修改成功,请重新登录");
				// The first broadcast reaches this activity's own exitReceiver; the second uses an
				// action that this class does not listen for.
				P_Center_ModifyPassword.this.sendBroadcast(new Intent("modifypassword_finish_broad"));
				P_Center_ModifyPassword.this.sendBroadcast(new Intent("account_safe_finish_broad"));
				// The account is read before the member id and user info are cleared, so it can
				// still be passed to Login as the "account" extra.
				String account = SystemInfo.getInstance(P_Center_ModifyPassword.this).getAccount();
				SystemInfo.getInstance(P_Center_ModifyPassword.this).setMemberid("");
				AppUtil.clearUserInfo();
				Intent i = new Intent(P_Center_ModifyPassword.this, Login.class);
				i.putExtra("account", account);
				P_Center_ModifyPassword.this.startActivity(i);
				setResult(10);
				finish();
				break;
			case 2:
				TT.showShort(P_Center_ModifyPassword.this, msg.obj.toString());
				break;
			}

		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(exitReceiver);
		} catch (IllegalArgumentException e) {
			// Already unregistered by the receiver itself.
		}
		ButterKnife.reset(this);
	}

	protected void onResume() {
		super.onResume();
		// Page start and end calls pair up across onResume and onPause with the same page name, so
		// each visible period is counted once.
		MobclickAgent.onPageStart("修改密码");
		MobclickAgent.onResume(this);
		StatService.onPageStart(this, getResources().getString(R.string.class_reset_psw));
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("修改密码");
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, getResources().getString(R.string.class_reset_psw));
	}
}
