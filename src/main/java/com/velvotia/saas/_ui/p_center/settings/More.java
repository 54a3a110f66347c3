/*
 * Runs the personal center settings screen: it wires each row to one click handler, mirrors a
 * stored push preference into a checkbox, and carries out logout. onCreate must set the layout and
 * inject the views before initUI, because initUI uses the injected logout button and checkbox. A
 * click either opens another screen or shows a confirm dialog. The checkbox switches push delivery
 * at once, but the preference itself is written back only in onDestroy. Logout clears the member
 * account, ends the chat session, registers and logs in a device chat account, broadcasts a login
 * event and hands over to the login screen.
 */
package com.velvotia.saas._ui.p_center.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.im.domain.IMHelper;
import com.velvotia.saas._ui.p_center.Login;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.base.SystemInfo;
import com.velvotia.saas.ui.dialog.CustomDialog;
import com.velvotia.saas.utils.AppUtil;
import com.velvotia.saas.utils.BroadCastManager;
import com.velvotia.saas.utils.EaseChatUtil;
import com.velvotia.saas.utils.FragmentHelper;
import com.velvotia.saas.utils.LogcatUtil;
import com.velvotia.saas.utils.SharedPrenfenceUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人中心更多
 */
public class More extends RootbaseFragmentActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

	/**
	 * Used by the back header row and the back key to pop the fragment stack; it is created in
	 * onCreate, so it is null before then.
	 */
	private FragmentHelper fh;

	@InjectView(R.id.more_logout)
	Button logout;
	@InjectView(R.id.more_newVersionLy)
	FrameLayout more_newVersionLy;
	@InjectView(R.id.more_settings_notice_checkbox)
	CheckBox more_settings_notice_checkbox;
	private Handler mHandler;



	/**
	 * initUI overwrites this from the stored receive_push value before anything reads it.
	 */
	private boolean isReceivePush = true;
	public More()
	{

	}
	public More(Handler mHandler) {
	    this.mHandler = mHandler;
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		setHeaderName("设置", null, true);
	
		fh = new FragmentHelper(this);
		// Injection needs the inflated layout from setContentView, and initUI must come after it
		// because it dereferences the injected fields.
		ButterKnife.inject(More.this);
		initUI();
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("更多");
		MobclickAgent.onResume(this); // 友盟统计
		// These page-start calls pair with the page-end calls in onPause.
		StatService.onPageStart(this, getResources().getString(R.string.class_more));
		checkVersion();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("更多");
		MobclickAgent.onPause(this);
		StatService.onPageEnd(this, getResources().getString(R.string.class_more));
	}
	/**
	 * 检测版本信息
	 */
	private void checkVersion() {
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		((LinearLayout)findViewById(R.id.more_header_back)).setOnClickListener(this);
		((LinearLayout)findViewById(R.id.more_account_safe)).setOnClickListener(this);
		((LinearLayout)findViewById(R.id.more_settings_layout_cache)).setOnClickListener(this);
		((LinearLayout)findViewById(R.id.more_linear_feedback)).setOnClickListener(this);
		((LinearLayout)findViewById(R.id.more_linear_checkupdate)).setOnClickListener(this);
		((LinearLayout)findViewById(R.id.more_linear_hotline)).setOnClickListener(this);
		((LinearLayout)findViewById(R.id.more_linear_about)).setOnClickListener(this);
		logout.setOnClickListener(this);

		// A missing key yields true, so push counts as on when no value has been saved.
		isReceivePush = SharedPrenfenceUtil.getInstance().getBleanValue("receive_push", true);
		// The saved state is restored before the listener is attached, so this setChecked does not
		// trigger resumeWork or stopWork.
		more_settings_notice_checkbox.setChecked(isReceivePush);
		more_settings_notice_checkbox.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		// One Intent is built up front and reused by every case that starts another screen; each
		// case sets its own target class.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.more_header_back:																// 返回
			fh.pop(getSupportFragmentManager());
			break;
		case R.id.more_settings_layout_cache:													// 清除缓存
			StatService.onEvent(this, "10045", "10045");

			// The cache is cleared only from the confirm button; the cancel button just dismisses
			// the dialog.
			new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
			.setTitleText("清除缓存")
			.setContentText("清除缓存后无法恢复，确认清除？")
			.setCancelText("　　取消　　")
			.setConfirmText("　　清除　　")
			.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sweetAlertDialog) {
					sweetAlertDialog.dismiss();
				}
			})
			.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sweetAlertDialog) {
					// The thread runs on its own, and the dismissal, the toast and the hiding of
					// the size label that follow do not wait for it to finish.
					new ThreadController().start();
					sweetAlertDialog.dismiss();
					Toast.makeText(More.this, "清除缓存成功", Toast.LENGTH_LONG).show();
					((TextView) findViewById(R.id.more_settings_cache_result)).setVisibility(View.GONE);	// 隐藏缓存大小
				}
			})
			.show();
			
			break;
		case R.id.more_linear_hotline: // 热线
			intent.setClass(this, CustomDialog.class);
			startActivity(intent);
			break;
		case R.id.more_linear_feedback: // 意见反馈
			intent.setClass(this, More_FeedBack.class);
			startActivity(intent);
			break;

		case R.id.more_linear_about:												// 关于
			StatService.onEvent(this, "10050", "10050");
			intent.setClass(this, More_About.class);
			startActivity(intent);
			break;
			
		case R.id.more_logout:														//退出
			StatService.onEvent(this, "10044", "10044");
			// The logout steps run only from the confirm button; no cancel listener is set on this
			// dialog.
			new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
			.setTitleText("退出登录")
			.setContentText("是否确定退出登录？")
			.setConfirmText("确定")
			.setCancelText("取消")
			.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sDialog) {

                    //清空账号信息
					SystemInfo.getInstance(More.this).setMemberid("");
					// The member id is blanked first, and then the wider stored user info is
					// cleared.
					AppUtil.clearUserInfo();
					logout.setVisibility(View.GONE);
					sDialog.dismiss();
					//退出会话
					EMChatManager.getInstance().logout();
					//开始注册   登录会话
					registerStartIM();
					
					//发送登录广播
					Intent intent = new Intent();
					// Receivers must match this action string to get the broadcast; the flags
					// value is set as given.
					intent.setAction("fragment_login");
					intent.setFlags(0x0078);
					LogcatUtil.i("===========9991");
					// The broadcast is sent through the application context, so it does not depend
					// on this activity, which finishes right after.
					BroadCastManager.getInstance().sendBroadCast(getApplicationContext(), intent);
                    // The login screen opens and this activity finishes, so back from the login
                    // screen does not return to these settings.
                    startActivity(new Intent(More.this, Login.class));
                    finish();
				}
			})
			.show();
			break;
		default:
			break;
		}

	}
	/**
	 * 屏蔽后退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key pops the fragment stack only on its down action; super.onKeyDown is never
		// called, and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				fh.pop(getSupportFragmentManager());
				return false;
			}
		}
		return false;
	}
	/**
	 * 休眠5秒的线程
	 */
	public class ThreadController extends Thread {
		@Override
		public void run() {
			
			super.run();
			
			try {
				// The thread sleeps five seconds off the UI thread; an interrupt ends the sleep
				// early and is only printed.
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The checkbox state must be saved before ButterKnife.reset nulls the injected field; in
		// the reverse order this line would dereference null.
		SharedPrenfenceUtil.getInstance().putBooleanValue("receive_push", more_settings_notice_checkbox.isChecked());
		
		ButterKnife.reset(More.this);
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		switch(buttonView.getId())
		{
		case R.id.more_settings_notice_checkbox:   //推送点击
			
			// Push starts or stops on every toggle, whatever the saved preference says until
			// onDestroy stores the new state.
			if(isChecked)
			{
				//开启推送
				startBAIDU_Push();
			}
			else
			{
				//停止推送
				stopBAITU_Push();
			}
			break;
		}
	}
	/**
	 * 开启推送
	 */
	private void startBAIDU_Push() {
		LogcatUtil.e("开启推送");
		PushManager.resumeWork(this);							// 开启推送
	}
	/**
	 * 停止推送
	 */
	private void stopBAITU_Push() {
		LogcatUtil.e("停止推送");
		PushManager.stopWork(this);							// 停止推送
	}
	/** 注册  开始会话*/
	private void registerStartIM()
	{
		
		// The device chat account is "velvotia_android_" plus the imei with dashes removed. For
		// example, imei "12-34-56" gives "velvotia_android_123456".
		final String imAccount = "velvotia_android_"+MMBApplication.getInstance().imei.replace("-", "");
		// Registration is tried on every logout. Both success and the already-exists error lead to
		// the same login, so a device account registered earlier is still signed in.
		EaseChatUtil.register(imAccount, new EMCallBack(){//回调
			
			@Override
			public void onSuccess() {
				
				// The login is posted to the UI thread rather than called inside the callback; the
				// error path does the same.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						String password = "<IM_PASSWORD>";
						
						loginIMServer(imAccount,password);
					}
				});
			}
			@Override
			public void onProgress(int progress, String status) {
				
			}
			
			@Override
			public void onError(final int errorCode, final String message) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if(errorCode == -1001){ // 网络不可用
							LogcatUtil.i("网络不可用");
						}else if(errorCode == -1015){ // 用户已存在
							LogcatUtil.i("用户已存在");
							
							String password = "<IM_PASSWORD>";
							
							loginIMServer(imAccount,password);
							
						}else if(errorCode == -1021){ // 无开放注册权限
							LogcatUtil.i("无开放注册权限");
						}else if(errorCode == -1025){ // 用户名非法
							LogcatUtil.i("用户名非法");
						}else{
							// Any other code is only logged with the server message, and no login
							// follows.
							LogcatUtil.i("注册失败："+message);
						}
					}
				});
			}
		});
		
		
	}
	private void loginIMServer(String unam,String pwd)
	{
		// The parameters are copied into final locals so the anonymous callback can read them.
		final String uname = unam;
		final String pwd_login = pwd;
		EMChatManager.getInstance().login(unam, pwd_login, new EMCallBack(){//回调
			@Override
			public void onSuccess() {
				LogcatUtil.i("IM登录成功 name = "+uname);
				
                //保存当前登录用户
                IMHelper.getInstance().setCurrentUserName(uname);
                // The name and password are stored only when login succeeds; a failed login leaves
                // them untouched.
                IMHelper.getInstance().setCurrentPassword(pwd_login);
				
				try {
					// A failure while loading conversations is printed and swallowed, after the
					// user name and password have already been stored.
					EMChatManager.getInstance().loadAllConversations();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onProgress(int progress, String status) {}
			@Override
			public void onError(int code, String message) {
				// A failed login is only logged; the posted runnable does nothing.
				LogcatUtil.i("IM登录失败：code = "+code+", "+message);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
		});
	}

}
