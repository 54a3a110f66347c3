/*
 * Lets a user who signed in through a third-party platform either register a new account or link
 * an existing one, then hands the resulting member back to its caller. onCreate reads the
 * Sso3PlatForm and a platform type from the starting intent, injects the views and fills in the
 * greeting and avatar. onClick starts Register or BindOldAccount with the platform id.
 * onActivityResult relays a result 5 that carries an "ssoMember" LoginReturnBean.
 */
package com.velvotia.saas._ui.p_center;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.app.MMBApplication;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.p_center.LoginReturnBean;
import com.velvotia.saas.jbean.thridpartlogin.Sso3PlatForm;
import com.velvotia.saas.utils.StringUtil;
import com.umeng.analytics.MobclickAgent;

public class BindAccount extends RootbaseFragmentActivity implements View.OnClickListener {
	
	private Sso3PlatForm platForm;
	@InjectView(R.id.tv_register_bind_account)TextView tv_register_bind_account;
	@InjectView(R.id.bind_account_register)Button bind_account_register;
	@InjectView(R.id.bind_account_login)TextView bind_account_login;
	@InjectView(R.id.bind_account_name)TextView bind_account_name;
	@InjectView(R.id.bind_account_headPortrait)NetworkImageView bind_account_headPortrait;//头像
	@InjectView(R.id.bind_account_tips)TextView bind_account_tips;
	private int platFormType;
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_account);
        // platForm is dereferenced below without a null check, so the "platForm" extra must be
        // supplied.
        platForm=(Sso3PlatForm) getIntent().getSerializableExtra("platForm");
        // The default of -1 applies when the extra is absent; any value other than 0 or 1 gets the
        // fixed greeting without a nickname.
        platFormType=getIntent().getIntExtra("platFormType", -1);
		// Must come after setContentView so the views can be found, and before the listener calls,
		// which would otherwise hit null fields.
		ButterKnife.inject(this);
        bind_account_register.setOnClickListener(this);
        bind_account_login.setOnClickListener(this);
        tv_register_bind_account.setOnClickListener(this);
		setHeaderName("绑定账号", this,true);
		// Types 0 and 1 each join their own greeting prefix to the platform nickname through
		// StringUtil.tcGrayB.
		if (platFormType==0) {
			bind_account_name.setText(StringUtil.tcGrayB("亲爱的微信用户：", platForm.getNickName()));
		}else if (platFormType==1) {
			bind_account_name.setText(StringUtil.tcGrayB("亲爱的QQ用户：", platForm.getNickName()));
		}else {
			bind_account_name.setText("亲爱的用户");
		}
		// The placeholder is set before any URL, so it shows while loading, on a load error, and
		// when the head image URL is null.
		bind_account_headPortrait.setDefaultImageResId(R.drawable.p_center_headicon);
		bind_account_headPortrait.setErrorImageResId(R.drawable.p_center_headicon);
		if (platForm.getHeadImgUrl() !=null) {
			bind_account_headPortrait.setImageUrl(platForm.getHeadImgUrl(), MMBApplication.getInstance().getImageLoader());
		}
		bind_account_tips.setText(Html.fromHtml("为了给您更好的服务，请关联一个<font color='#FF0000'>示例商城账号</font>"));
        
    }  
	@Override
    protected void onResume() { 
        super.onResume();    
        MobclickAgent.onPageStart(getResources().getString(R.string.class_bind_account));
        MobclickAgent.onResume(this);  
    	StatService.onPageStart(this,getResources().getString(R.string.class_bind_account));
    }  
	@Override
    protected void onPause() {  
        super.onPause();  
        MobclickAgent.onPageEnd(getResources().getString(R.string.class_bind_account));
        MobclickAgent.onPause(this);  
     	StatService.onPageEnd(this,getResources().getString(R.string.class_bind_account));
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		// Plain registration is started without a result and without the platform id, so nothing
		// it returns is relayed.
		case R.id.tv_register_bind_account:
			Intent intent=new Intent(this, Register.class);
        	startActivity(intent);
			break;
		// Request code 2 marks the register flow, and the platform id is passed along. Request
		// code 1 below marks BindOldAccount.
		case R.id.bind_account_register:
			Intent intent_register = new Intent(this,Register.class);
			intent_register.putExtra("platFormId", platForm.getId());
            startActivityForResult(intent_register, 2);
			break;
		case R.id.bind_account_login:
			Intent intent_login = new Intent(this,
					BindOldAccount.class);
			intent_login.putExtra("platFormId", platForm.getId());
            startActivityForResult(intent_login, 1);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes treat result 5 the same way. The LoginReturnBean is copied into a new
		// intent under the same key and returned with code 5. Any other result code, or null data,
		// leaves this screen open.
		if (requestCode==1 && resultCode==5 && data!=null) {
			LoginReturnBean ssoMember = (LoginReturnBean) data.getSerializableExtra("ssoMember");
			Intent intent_return = new Intent();
			intent_return.putExtra("ssoMember", ssoMember);
			setResult(5, intent_return);
			finish();
		}
		if (requestCode==2 && resultCode==5 && data!=null) {
			LoginReturnBean ssoMember = (LoginReturnBean) data.getSerializableExtra("ssoMember");
			Intent intent_return = new Intent();
			intent_return.putExtra("ssoMember", ssoMember);
			setResult(5, intent_return);
			finish();
		}
	}
}
