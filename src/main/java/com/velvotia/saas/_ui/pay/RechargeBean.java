/*
 * Mutable holder filled by the caller before payment: Recharge_Alipay uses all five values in its
 * order string, while WechatPay reads only orderid, as the prepay id.
 */
package com.velvotia.saas._ui.pay;

/**
 * 支付订单信息（支付宝 / 微信支付共用）
 */
public class RechargeBean {
	private String subject, body, price, orderid, cburl;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getCburl() {
		return cburl;
	}

	public void setCburl(String cburl) {
		this.cburl = cburl;
	}
}
