/*
 * Signs a member in with account and password or through QQ or WeChat. Password login posts
 * directly to the login interface. QQ hands user info back through qqHandler and WeChat hands back
 * an authorization code through ThirdPartyReceiver, and both go to thirdLogin, which either logs
 * in or sends the user to BindAccount. Every successful path ends in loginSuccess, which stores
 * the member, starts the chat login, broadcasts the change and closes the screen.
 */
package com.velvotia.saas._ui.p_center;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.im.domain.IMHelper;
import com.velvotia.saas._ui.p_center.account.FindPassword;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.jbean.QqLoginBean;
import com.velvotia.saas.jbean.p_center.LoginReturnBean;
import com.velvotia.saas.jbean.p_center.SsoMember;
import com.velvotia.saas.jbean.thridpartlogin.ThirdPlatformResultBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.platformlogin.QQ;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.DESUtil;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.TT;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 登录：手机号+密码，或QQ/微信授权（未绑定时转到BindAccount）。成功后返回结果2。
 */
public class Login extends RootbaseFragmentActivity implements View.OnClickListener {
	/**
	 * Request codes for Register and BindAccount, checked in onActivityResult.
	 */
	private static final int REQ_REGISTER = 1, REQ_BIND = 3;
	private EditText login_username, login_password;
	private ImageView mShowPswImg;
	private boolean showFlag = false;
	/**
	 * Set at the start of each third-party flow and passed to BindAccount, so it must name the
	 * platform that produced the current response.
	 */
	private int platFormType = -1;// 0 微信 1 QQ
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it receives WeChat results for the
	 * whole life of the screen.
	 */
	private ThirdPartyReceiver mThirdReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		setHeaderName("登录", this, true);
		login_username = (EditText) findViewById(R.id.login_username);
		login_password = (EditText) findViewById(R.id.login_password);
		login_username.setText(getIntent().getStringExtra("account"));// 修改密码后重新登录时带入账号
		mShowPswImg = (ImageView) findViewById(R.id.login_psw_show_img);
		int[] ids = {R.id.login_loginBtn, R.id.login_psw_show_layout, R.id.login_findPassword, R.id.login_register, R.id.login_qq, R.id.login_wechat};
		for (int id : ids) findViewById(id).setOnClickListener(this);
		mThirdReceiver = new ThirdPartyReceiver();
		registerReceiver(mThirdReceiver, new IntentFilter("com.velvotia.bravavan.thirdParty"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.login_psw_show_layout:
			showFlag = !showFlag;
			mShowPswImg.setImageResource(showFlag ? R.drawable.psw_show : R.drawable.psw_hide);
			// Changing the input type can move the cursor, so it is put back at the end and typing
			// continues there.
			login_password.setInputType(showFlag ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			login_password.setSelection(login_password.length());
			break;
		case R.id.login_loginBtn:
			// The account is trimmed, but the password is sent exactly as typed, spaces included.
			doLogin(login_username.getText().toString().trim(), login_password.getText().toString());
			break;
		case R.id.login_findPassword:
			startActivity(new Intent(this, FindPassword.class));
			break;
		case R.id.login_register:
			startActivityForResult(new Intent(this, Register.class), REQ_REGISTER);
			break;
		case R.id.login_qq:
			platFormType = 1;
			// QQ reports back through qqHandler; the weak reference keeps the QQ helper from
			// holding this screen alive.
			new QQ(new WeakReference<Context>(this), qqHandler).login();
			break;
		case R.id.login_wechat:
			platFormType = 0;
			IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
			// Without the WeChat app no request is sent, and platFormType stays 0 until the next
			// choice.
			if (!api.isWXAppInstalled()) {
				TT.showShort(this, "请先安装微信");
				break;
			}
			api.registerApp("YOUR_WECHAT_APP_ID");
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "velvotia_login";
			// The answer does not return here; it arrives later as a broadcast that
			// ThirdPartyReceiver handles.
			api.sendReq(req);
			break;
		default:
			break;
		}
	}

	/**
	 * Both fields must be non-empty. The password is encrypted with DESUtil and sent with the push
	 * ids, with a null id sent as an empty string. If encryption throws, the method returns before
	 * the loading dialog appears, and no message is shown.
	 */
	private void doLogin(String username, String password) {
		if (username.equals("") || password.equals("")) {
			TT.showShort(this, "账号或密码不能为空");
			return;
		}
		StatService.onEvent(this, "10001", "10001");
		Map<String, String> params = new HashMap<String, String>();
		params.put("username", username);
		try {
			params.put("password", DESUtil.encrypt(password));
		} catch (Exception e) {
			return;
		}
		params.put("userid", nn(MMBApplication.getInstance().getBaidu_userId()));
		params.put("channelid", nn(MMBApplication.getInstance().getBaidu_channelId()));
		params.put("devicetype", "3");
		showLoadDialog();
		addToRequestQueue(new JsonBeanRequest<LoginReturnBean>(InterfaceURL.login, params, LoginReturnBean.class,
				new Response.Listener<LoginReturnBean>() {
					@Override
					public void onResponse(LoginReturnBean response) {
						dismissLoadDialog();
						// Success needs result "1" and a member; otherwise the server's message,
						// or a default text, is shown.
						if ("1".equals(response.getResult()) && response.getMember() != null) {
							loginSuccess(response.getMember());
						} else {
							TT.showShort(Login.this, response.getMsg() == null ? "登录失败" : response.getMsg());
						}
					}
				}, errorListener));
	}

	/**
	 * Turns null into an empty string so the request map never holds a null value.
	 */
	private static String nn(String s) {
		return s == null ? "" : s;
	}

	/** 第三方登录：type 0 微信(授权码) 1 QQ(用户信息) */
	private void thirdLogin(String type, String key, String value) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("platformType", type);
		params.put(key, value);
		params.put("devicetype", "3");
		showLoadDialog();
		addToRequestQueue(new JsonBeanRequest<ThirdPlatformResultBean>(InterfaceURL.thirdPlatformLogin, params, ThirdPlatformResultBean.class,
				new Response.Listener<ThirdPlatformResultBean>() {
					@Override
					public void onResponse(ThirdPlatformResultBean response) {
						dismissLoadDialog();
						// Result "1" with a member logs in directly. Result "1" without one means
						// the third-party account is not bound yet, so BindAccount gets the
						// platform info and platFormType and reports back under REQ_BIND.
						if (!"1".equals(response.getResult())) {
							TT.showShort(Login.this, response.getMsg() == null ? "登录失败" : response.getMsg());
						} else if (response.getSsoMember() != null) {
							loginSuccess(response.getSsoMember());
						} else {
							Intent intent = new Intent(Login.this, BindAccount.class);
							intent.putExtra("platForm", response.getPlatFormInfo());
							intent.putExtra("platFormType", platFormType);
							startActivityForResult(intent, REQ_BIND);
						}
					}
				}, errorListener));
	}

	/**
	 * Shared by both requests: any network failure closes the loading dialog and shows one general
	 * message.
	 */
	private final Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			dismissLoadDialog();
			TT.showShort(Login.this, "网络异常，请检查网络后再试");
		}
	};

	/**
	 * Saves the member's id, account, phone and name in SystemInfo and binds push; the chat login
	 * runs on its own, and this screen closes without waiting for it.
	 */
	private void loginSuccess(SsoMember member) {
		SystemInfo info = SystemInfo.getInstance(this);
		info.setMemberid(member.getMemberId().toString());
		info.setAccount(member.getLoginName());
		info.setPhone(member.getPhone());
		info.setUserName(member.getUserName());
		MMBApplication.getInstance().bindBaiduPush();
		// The chat account is the prefix plus the member id, so member 42 logs in as
		// velvotia_android_42.
		loginIM("velvotia_android_" + member.getMemberId());
		// Tells receivers of the fragment_login action, through BroadCastManager, that a member
		// has logged in.
		Intent intent = new Intent("fragment_login");
		intent.setFlags(122);
		BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent);
		TT.showShort(this, "登录成功");
		setResult(2);
		finish();
	}

	/** 账户切换后，用会员账号重新登录IM */
	private void loginIM(final String uname) {
		final String pwd = "<IM_PASSWORD>";
		// Ends any earlier chat session first so the new member does not continue it.
		EMChatManager.getInstance().logout();
		EMChatManager.getInstance().login(uname, pwd, new EMCallBack() {
			@Override
			public void onSuccess() {
				// Name and password are kept in IMHelper only after the chat server has accepted
				// them.
				IMHelper.getInstance().setCurrentUserName(uname);
				IMHelper.getInstance().setCurrentPassword(pwd);
				try {
					// A failure while loading stored conversations is printed and does not undo
					// the chat login.
					EMChatManager.getInstance().loadAllConversations();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(int code, String message) {
				// A failed chat login is only logged; the member stays logged in to the app.
				LogcatUtil.e("IM登录失败 code = " + code + ", message = " + message);
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	private final Handler qqHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only message what 0 carrying a QqLoginBean starts a login, and the bean is sent to
			// the server as JSON; other messages are ignored.
			if (msg.what == 0 && msg.obj instanceof QqLoginBean) {
				thirdLogin("1", "userInfo", new Gson().toJson(msg.obj));
			}
		}
	};

	/** 微信授权回调（WXEntryActivity 广播授权码） */
	class ThirdPartyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Type 1 with a code is a WeChat authorization; platFormType is set again here because
			// a QQ choice may have changed it since the request.
			if (intent.getIntExtra("type", -1) == 1 && intent.getStringExtra("code") != null) {
				platFormType = 0;
				thirdLogin("0", "code", intent.getStringExtra("code"));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A finished registration closes this screen with the same result as a login.
		if (requestCode == REQ_REGISTER && resultCode == 1) {
			setResult(2);
			finish();
		} else if (requestCode == REQ_BIND && resultCode == 5 && data != null) {
			LoginReturnBean bean = (LoginReturnBean) data.getSerializableExtra("ssoMember");
			if (bean != null && bean.getMember() != null) {
				loginSuccess(bean.getMember());
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts page timing in both analytics services; onPause ends the same page name.
		MobclickAgent.onPageStart("登录");
		MobclickAgent.onResume(this);
		StatService.onPageStart(this, "登录");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("登录");
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, "登录");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onCreate.
		unregisterReceiver(mThirdReceiver);
	}
}
