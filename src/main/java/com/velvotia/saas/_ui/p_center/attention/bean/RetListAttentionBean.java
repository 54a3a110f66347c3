/*
 * One followed product row: brand, price and title as strings, product and SKU ids, and a
 * free-form skuMap; Serializable, so it can be put into an Intent or Bundle.
 */
package com.velvotia.saas._ui.p_center.attention.bean;

import java.io.Serializable;
import java.util.Map;

public class RetListAttentionBean implements Serializable {
	private String brandName;
	private String price;
	private String prtId;
	private String prtTitle;
	private String skuId;
	private Map<String,Object> skuMap;

	public String getBrandName() {
		return brandName;
	}

	public String getPrice() {
		return price;
	}

	public String getPrtId() {
		return prtId;
	}

	public String getPrtTitle() {
		return prtTitle;
	}

	public String getSkuId() {
		return skuId;
	}

	public Map<String,Object> getSkuMap() {
		return skuMap;
	}
}
