/*
 * One footprint record: brand, price, title, product id and SKU id, all strings; Serializable, so
 * it can be put into an Intent or Bundle.
 */
package com.velvotia.saas._ui.p_center.step.bean;

import java.io.Serializable;

public class RetListBean implements Serializable {
	private String brandName;
	private String price;
	private String prtTitle;
	private String prtId;
	private String skuId;

	public String getBrandName() {
		return brandName;
	}

	public String getPrice() {
		return price;
	}

	public String getPrtTitle() {
		return prtTitle;
	}

	public String getPrtId() {
		return prtId;
	}

	public String getSkuId() {
		return skuId;
	}
}
