/*
 * One followed shop row: company name, main product and shop id, all strings; Serializable, so it
 * can go into an Intent or Bundle.
 */
package com.velvotia.saas._ui.p_center.attention.bean;

import java.io.Serializable;

public class RetListAttentionCompanyBean implements Serializable {
	private String companyName;
	private String mainProduct;
	private String shopId;

	public String getCompanyName() {
		return companyName;
	}

	public String getMainProduct() {
		return mainProduct;
	}

	public String getShopId() {
		return shopId;
	}
}
