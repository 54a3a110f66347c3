/*
 * Holds one shop's part of a payment confirmation: a sales activity id, the shop id, the list of
 * confirmed items, a logistics price held as text and a remark. The fields are declared after
 * their accessors, and setItems keeps the caller's list object rather than a copy.
 */
package com.velvotia.saas.jbean.order;

import java.util.List;

public class PayConfirmSummariesbean {
	private String salesActId;
	public String getSalesActId() {
		return salesActId;
	}
	public void setSalesActId(String salesActId) {
		this.salesActId = salesActId;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public List<PayConfirmItemBean> getItems() {
		return items;
	}
	public void setItems(List<PayConfirmItemBean> items) {
		this.items = items;
	}
	public String getLogostocsPrice() {
		return logostocsPrice;
	}
	public void setLogostocsPrice(String logostocsPrice) {
		this.logostocsPrice = logostocsPrice;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	private String shopId;
	private List<PayConfirmItemBean> items;
	/**
	 * The logistics price is a String, so anyone summing it with numeric amounts has to parse it
	 * first.
	 */
	private String logostocsPrice;
	private String remark;
}
