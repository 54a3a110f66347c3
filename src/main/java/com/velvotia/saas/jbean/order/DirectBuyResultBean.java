/*
 * Extends CartConfirmResultBean with num, productId and prtSkuId, all strings that are readable
 * through getters only.
 */
package com.velvotia.saas.jbean.order;

public class DirectBuyResultBean extends CartConfirmResultBean {
	private String num;
	private String productId;
	private String prtSkuId;

	public String getNum() {
		return num;
	}

	public String getProductId() {
		return productId;
	}

	public String getPrtSkuId() {
		return prtSkuId;
	}
}
