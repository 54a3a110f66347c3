/*
 * doPay builds the order string, appends the signature that sign computes over that exact string,
 * and then starts the payment on a worker thread.
 */
package com.velvotia.saas._ui.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝支付：拼订单串并用商户私钥签名，交给支付宝；结果串以 what=1 发给 handler
 */
public class Recharge_Alipay {
	private final RechargeBean rb;
	private final Activity activity;
	private final Handler handler;

	public Recharge_Alipay(RechargeBean rb, Activity activity, Handler handler) {
		this.rb = rb;
		this.activity = activity;
		this.handler = handler;
	}

	public void doPay() {
		// Every value is wrapped in double quotes and joined with &, in this fixed order; the
		// signature covers the string exactly as built here, so any edit must happen before sign
		// is called.
		String info = "partner=\"" + Keys.DEFAULT_PARTNER + "\"&seller_id=\"" + Keys.DEFAULT_SELLER + "\"&out_trade_no=\"" + rb.getOrderid()
				+ "\"&subject=\"" + rb.getSubject() + "\"&body=\"" + rb.getBody() + "\"&total_fee=\"" + rb.getPrice()
				+ "\"&notify_url=\"" + rb.getCburl() + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
		final String payInfo = info + "&sign=\"" + sign(info) + "\"&sign_type=\"RSA\"";
		new Thread() {
			public void run() {
				// PayTask.pay blocks until the payment flow ends, which is why it runs off the
				// main thread; its result string reaches the caller only through handler.
				String result = new PayTask(activity).pay(payInfo, true);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}.start();
	}

	private static String sign(String content) {
		try {
			Signature s = Signature.getInstance("SHA1WithRSA");
			s.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(Keys.PRIVATE, Base64.DEFAULT))));
			s.update(content.getBytes("UTF-8"));
			return URLEncoder.encode(Base64.encodeToString(s.sign(), Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
