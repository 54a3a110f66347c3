/*
 * Receives the WeChat SDK's payment result. onCreate hands the launching intent to the API, which
 * calls back onResp; onResp relays errCode in a broadcast and closes the activity. An intent the
 * API cannot handle closes the activity at once.
 */
package com.velvotia.saas.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：把结果码（0 成功，-2 取消）以 com.velvotia.bravavan.weChatPayBroadcast 广播给 Pay
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Intent intent = new Intent("com.velvotia.bravavan.weChatPayBroadcast");
		// Limits delivery of the broadcast to this app's own package.
		intent.setPackage(getPackageName());
		intent.putExtra("code", resp.errCode);
		sendBroadcast(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		api.detach();
	}
}
