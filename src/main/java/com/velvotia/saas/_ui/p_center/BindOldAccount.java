/*
 * Links an existing account to a third-party platform identity in two server round trips. The
 * login button runs doLogin, which posts the username, the DES-encrypted password and the platform
 * id. A successful reply sends the member id to mHandler, which then calls bindOldAccount with the
 * platform id, that member id and the password field's text. A successful bind reaches mHandler as
 * message 5, which returns the LoginReturnBean under "ssoMember" with result code 5 and finishes.
 * A failure from either step arrives as message 2 and is shown as a toast.
 */
package com.velvotia.saas._ui.p_center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas._ui.p_center.account.FindPasswordResult;
import com.velvotia.saas.base.RootbaseFragmentActivity;
import com.velvotia.saas.jbean.p_center.LoginReturnBean;
import com.velvotia.saas.network.InterfaceURL;
import com.velvotia.saas.network.JsonBeanRequest;
import com.velvotia.saas.utils.DESUtil;
import com.velvotia.saas.utils.TT;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 关联老用户
 */
public class BindOldAccount extends RootbaseFragmentActivity implements View.OnClickListener {
	@InjectView(R.id.login_username)TextView login_username;
	@InjectView(R.id.login_password)EditText login_password;
	@InjectView(R.id.login_loginBtn)Button login_loginBtn;
	@InjectView(R.id.login_psw_show_layout)LinearLayout ll_show_psw;
	@InjectView(R.id.login_psw_show_img)ImageView mShowPswImg;//明文显示
	/**
	 * When false the password is masked; onClick flips it together with the input type and the
	 * icon.
	 */
	private boolean showFlag = false;// 标识密码是否显示,默认不显示
	private String platFormId;
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.common_login_bind);  
        setHeaderName("关联账号", this,true);
        // Null if the extra is missing; it is sent unchanged as the platform id in both requests.
        platFormId = getIntent().getStringExtra("platFormId");
        ButterKnife.inject(this);
        login_loginBtn.setOnClickListener(this);
        ll_show_psw.setOnClickListener(this);
        findViewById(R.id.login_findPassword).setOnClickListener(this);
        
        login_password.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// The show-password row is visible only while the field holds text, and is hidden
				// again once the field is emptied.
				int ll = s.length();
				if (ll>0) {
					ll_show_psw.setVisibility(View.VISIBLE);
				}else {
					ll_show_psw.setVisibility(View.GONE);
				}
				// Keeps the cursor at the end of the text after every change.
				login_password.setSelection(ll);
			}
        });
    }  
    /**
     * Created on the activity's thread, so each message is handled there. Every message first
     * dismisses the loading dialog that doLogin showed.
     */
    Handler mHandler = new Handler() { 
    	public void handleMessage(final Message msg) {
    		dismissLoadDialog();
    		switch (msg.what) {
			case 1:
    			final String memberId = msg.obj.toString();
    			// The password is read from the field again at this point and sent as typed, not
    			// as the DES value used in doLogin. Any edit made while the login request was
    			// pending is included.
    			bindOldAccount(platFormId, memberId, login_password.getText().toString());
				break;
			case 2:
				TT.showShort(BindOldAccount.this, msg.obj.toString());
				break;
			case 5:
				LoginReturnBean returnBean = (LoginReturnBean) msg.obj;
	            TT.showShort(BindOldAccount.this, returnBean.getMsg());
				Intent intent_return = new Intent();
				intent_return.putExtra("ssoMember", returnBean);
				setResult(5, intent_return);
				finish();
				break;

			default:
				break;
			}
        }
    };
    
	/**
	 * 登录
	 * @param username
	 * @param password
	 * @throws Exception
	 */
	private void doLogin(String username, String password) throws Exception {
		// Only exactly empty strings are rejected; input made only of spaces is still sent.
		if (!username.equals("") && !password.equals("")) {
			showLoadDialog();
			Map<String, String> params = new HashMap<String, String>();
			params.put("username", username);
			// If DESUtil.encrypt throws, the exception leaves doLogin and is only printed in
			// onClick.
			params.put("password", DESUtil.encrypt(password));
			params.put("userid", "");
			params.put("channelid", "");
			params.put("devicetype", "");
			params.put("platformid", platFormId);
			String url = InterfaceURL.login;
			JsonBeanRequest<LoginReturnBean> userRequest = new JsonBeanRequest<LoginReturnBean>(url, params, LoginReturnBean.class, new Response.Listener<LoginReturnBean>() {
				public void onResponse(LoginReturnBean response) {
					Log.e("TAG", response.getMsg());
					Message msg = new Message();
					// A result of "1" counts as success; any other result passes the server
					// message on as message 2.
					if ("1".equals(response.getResult())) {
						msg.what = 1;
						msg.obj = response.getMember().getMemberId().toString();
						mHandler.sendMessage(msg);
					} else {
						msg.what = 2;
						msg.obj = response.getMsg();
						mHandler.sendMessage(msg);
					}
				};
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					dismissLoadDialog();
					TT.showShort(BindOldAccount.this, "网络异常，请稍后重试");
				}
			});
			addToRequestQueue(userRequest);
		} else {
			TT.showShort(this, "账号或密码不能为空");
		}
	}
	
	/**
	 * 绑定老用户
	 * @param platformid
	 * @param memberid
	 * @param password
	 */
	private void bindOldAccount(String platformid,String memberid,String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("platformId", platformid);
		params.put("memberId", memberid);
		params.put("password", password);
		String url = InterfaceURL.bindOldAccount;
		JsonBeanRequest<LoginReturnBean> userRequest = new JsonBeanRequest<LoginReturnBean>(url, params, LoginReturnBean.class, new Response.Listener<LoginReturnBean>() {
			public void onResponse(LoginReturnBean response) {
				Log.e("TAG", response.getMsg());
				Message msg = new Message();
				// Success is passed on as message 5 with the whole response, so the handler can
				// return it to the caller.
				if ("1".equals(response.getResult())) {
					msg.what = 5;
					msg.obj = response;
					mHandler.sendMessage(msg);
				} else {
					msg.what = 2;
					msg.obj = response.getMsg();
					mHandler.sendMessage(msg);
				}
			};
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissLoadDialog();
				TT.showShort(BindOldAccount.this, "网络异常，请稍后重试");
			}
		});
		addToRequestQueue(userRequest);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.login_psw_show_layout:
			if (!showFlag) {
				mShowPswImg.setImageResource(R.drawable.psw_show);
				// Each tap rewrites the input type. The visible-password variation shows the
				// characters and the password variation masks them; both keep the text class.
				login_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT);
				showFlag = true;
			} else {
				mShowPswImg.setImageResource(R.drawable.psw_hide);
				login_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
				showFlag = false;
			}
			break;
		case R.id.login_loginBtn:
			try {
				doLogin(login_username.getText().toString(), login_password.getText().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.login_findPassword:
			startActivity(new Intent(this, FindPasswordResult.class));
			break;
		default:
			break;
		}
	}
	
	@Override
    protected void onResume() { 
        super.onResume();    
        MobclickAgent.onPageStart(getResources().getString(R.string.class_bind_old_account));
        MobclickAgent.onResume(this);  
    	StatService.onPageStart(this,getResources().getString(R.string.class_bind_old_account));
    }  
	@Override
    protected void onPause() {  
        super.onPause();  
        MobclickAgent.onPageEnd(getResources().getString(R.string.class_bind_old_account));
        MobclickAgent.onPause(this);  
     	StatService.onPageEnd(this,getResources().getString(R.string.class_bind_old_account));
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
	}
}
