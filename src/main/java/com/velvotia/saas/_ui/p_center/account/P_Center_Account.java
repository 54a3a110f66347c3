/*
 * Account-security menu: three rows open the password change, new phone binding and phone
 * rebinding activities. The header back button and the back key both pop through FragmentHelper.
 * The "account_safe_finish_broad" broadcast finishes the screen. The receiver unregisters itself
 * when it fires, so onDestroy ignores the IllegalArgumentException from a second unregister. Both
 * analytics SDKs get page start and end calls in onResume and onPause.
 */
package com.velvotia.saas._ui.p_center.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.utils.FragmentHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * @ClassName: P_Center_Account
 * @Description: 账户安全
 *
 */
public class P_Center_Account extends RootbaseFragmentActivity implements View.OnClickListener {
	@InjectView(R.id.account_safe_changepassword)LinearLayout changepassword;       //修改密码
	@InjectView(R.id.account_safe_new_bindphone)LinearLayout new_bindphone;         //绑定手机
	@InjectView(R.id.account_safe_modify_bindphone)LinearLayout modify_bindphone;   //更换绑定
	private FragmentHelper fh;

	/**
	 * The body is empty and super is not called, so no instance state is saved for this screen.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_center_account);
		setHeaderName("账户安全",null,true);
		//注册关闭页面的广播
		IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("account_safe_finish_broad");
        // Registered on this activity, so onReceive's context can be cast to Activity and
        // finished.
        this.registerReceiver(exitReceiver, intentFilter);
        //初始化注解
        ButterKnife.inject(this);
		fh = new FragmentHelper(this);
		// Must run after ButterKnife.inject, because it sets listeners on the injected fields.
		initUI();
	}
	private BroadcastReceiver exitReceiver=new BroadcastReceiver(){
        public void onReceive(Context context, Intent intent) {
        	Activity activity =(Activity)context;
        	unregisterReceiver(this);
        	activity.finish();
        }
    };
	private void initUI(){
		((LinearLayout)findViewById(R.id.header_back)).setOnClickListener(this);
		changepassword.setOnClickListener(this);
		new_bindphone.setOnClickListener(this);
		modify_bindphone.setOnClickListener(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Pops through FragmentHelper on the back key's down event. It returns false for every
		// key, so no key event is reported as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			fh.pop(getSupportFragmentManager());

		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// A fresh intent per click; each row only sets the target class, with no extras.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.header_back:
			fh.pop(getSupportFragmentManager());
			break;
		case R.id.account_safe_changepassword:
			intent.setClass(this, P_Center_ModifyPassword.class);
			startActivity(intent);
			break;
		case R.id.account_safe_new_bindphone:
			intent.setClass(this, P_Center_BindPhone_new.class);
			startActivity(intent);
			break;
		case R.id.account_safe_modify_bindphone:
			intent.setClass(this, P_Center_BindPhone_modify.class);
			startActivity(intent);
			break;	
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		try {
			unregisterReceiver(exitReceiver);
		} catch (IllegalArgumentException e) {
			// 已在收到关闭广播时注销
		}
		super.onDestroy();
	}
	@Override
	protected void onResume(){
		super.onResume();
		// Umeng is given a literal page name while Baidu is given a string resource. Each is ended
		// in onPause with the same name it started with here.
		MobclickAgent.onPageStart("账号安全");
		MobclickAgent.onResume(this);
//  		百度统计SDK上传
 		StatService.onPageStart(this,getResources().getString(R.string.class_account_safe));
	}
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("账号安全");
		MobclickAgent.onPause(this);
//      百度统计SDK上传
 		StatService.onPageEnd(this,getResources().getString(R.string.class_account_safe));
	}
}
