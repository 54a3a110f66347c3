/*
 * Serializable SKU entry with ids, an image path and prices kept as display strings, plus a Long
 * amount.
 */
package com.velvotia.saas.jbean.product;

import java.io.Serializable;

public class VPrtSkuSkuItemExt implements Serializable {
	private String attrVal;
	private String id;
	/**
	 * A Long wrapper, so it is null when absent; unboxing a null into long throws
	 * NullPointerException.
	 */
	private Long prtAmount;
	private String prtId;
	private String prtImgPath1;
	private String prtSalePrice;
	private String showOldPrice;
	private String showPrice;
	private String skuAttr;

	public String getAttrVal() {
		return attrVal;
	}

	public String getId() {
		return id;
	}

	public Long getPrtAmount() {
		return prtAmount;
	}

	public String getPrtId() {
		return prtId;
	}

	public String getPrtImgPath1() {
		return prtImgPath1;
	}

	public String getPrtSalePrice() {
		return prtSalePrice;
	}

	public String getShowOldPrice() {
		return showOldPrice;
	}

	public String getShowPrice() {
		return showPrice;
	}

	public void setSkuAttr(String skuAttr) {
		this.skuAttr = skuAttr;
	}
}
