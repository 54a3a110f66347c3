/*
 * doPay fills a PayReq from fixed app values and the order's prepay id, signs it with md5 and
 * hands it to the WeChat API.
 */
package com.velvotia.saas._ui.pay.wechat;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velvotia.saas._ui.pay.RechargeBean;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 微信支付：按订单生成签名后的支付请求交给微信；结果由 wxapi.WXPayEntryActivity 广播给 Pay。
 * 无法调起微信时以 what=2 通知 handler。
 */
public class WechatPay {
	private static final String APP_ID = "WECHAT_APP_ID", PARTNER_ID = "WECHAT_PARTNER_ID", API_KEY = "WECHAT_API_KEY";
	/**
	 * Held weakly so a pending payment does not keep the activity alive; doPay does nothing once
	 * it is gone.
	 */
	private final WeakReference<Activity> ctx;
	private final RechargeBean rb;

	public WechatPay(WeakReference<Activity> ctx, RechargeBean rb) {
		this.ctx = ctx;
		this.rb = rb;
	}

	public void doPay(Handler handler) {
		Activity activity = ctx.get();
		if (activity == null) return;
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = PARTNER_ID;
		req.prepayId = rb.getOrderid();
		req.packageValue = "Sign=WXPay";
		// A random UUID without its four dashes gives a 32-character hex nonce.
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		// Seconds, not milliseconds.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// The parameters are concatenated in alphabetical key order with the key appended last;
		// the values here must be the same ones set on req.
		req.sign = md5("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue + "&partnerid=" + req.partnerId
				+ "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp + "&key=" + API_KEY);
		IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, false);
		api.registerApp(APP_ID);
		if (!api.sendReq(req)) {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = "无法调起微信支付，请稍后再试";
			handler.sendMessage(msg);
		}
	}

	private static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			// %02X pads each byte to two upper-case hex digits, e.g. 10 becomes 0A and -1 becomes
			// FF, giving 32 characters in all.
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02X", b));
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
