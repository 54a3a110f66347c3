/*
 * Receives WeChat SDK callbacks: onCreate hands the launching intent to the API, which then calls
 * onResp with the result. Responses of type 2 show a toast and, on success, broadcast
 * wx_share_register; any other successful response broadcasts its auth code to this app's own
 * package. The activity finishes after every response and reports page views to two analytics
 * services while visible.
 */
package com.velvotia.saas.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.velvotia.saas.R;
import com.velvotia.saas.utils.TT;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	/**
	 * Created in onCreate and detached in onDestroy, so onDestroy relies on onCreate having set
	 * it.
	 */
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Passing this as the handler routes the SDK result into onResp or onReq.
        api.handleIntent(this.getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Only the denied, cancelled and OK codes do anything; any other code falls to default and
		// just finishes.
		switch (resp.errCode) {
	        case BaseResp.ErrCode.ERR_AUTH_DENIED:
	            //发送被拒绝
	            if(resp.getType() == 2){
	            	TT.showShort(this, "微信分享失败");
	            }
	            break;
	        case BaseResp.ErrCode.ERR_USER_CANCEL:
	            //发送取消
	            if(resp.getType() == 2){
	            	TT.showShort(this, "取消微信分享");
	            }
	            break;
	        case BaseResp.ErrCode.ERR_OK:
	            //发送成功
	            if(resp.getType() == 2){
	            	TT.showShort(this, "微信分享成功");
	            	Intent intent = new Intent("wx_share_register");
	            	sendBroadcast(intent);
	            } else {
	            	// 登录授权成功，把授权码广播出去
	            	String code = ((SendAuth.Resp) resp).code;
	            	Intent intent = new Intent();
	    			intent.setAction("com.velvotia.bravavan.thirdParty");
	    			// setPackage limits the broadcast to receivers inside this app.
	    			intent.setPackage(getPackageName());
	    			intent.putExtra("type", 1);
	    			intent.putExtra("code", code);
	    			sendBroadcast(intent);
	            }
	            break;
	        default:
	            break;
	    }
		// Runs for every code, so the activity closes once the result is handled.
		finish();
	}
	@Override
	protected void onResume() {
	super.onResume();
	// The same page name is ended in onPause, keeping the start and end calls paired.
	MobclickAgent.onPageStart("微信回调"); //统计页面
	MobclickAgent.onResume(this);    
	StatService.onPageStart(this, getResources().getString(R.string.class_wechat_callback));
	}
	@Override
	protected void onPause() {
	super.onPause();
	MobclickAgent.onPageEnd("微信回调");
	MobclickAgent.onPause(this);
	StatService.onPageEnd(this, getResources().getString(R.string.class_wechat_callback));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		api.detach();
	}
}
