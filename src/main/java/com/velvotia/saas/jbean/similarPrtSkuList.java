/*
 * Serializable similar-product entry with image path, price, title and SKU id strings readable by
 * getters. kind is an int set through setKind, and it has no getter.
 */
package com.velvotia.saas.jbean;

import java.io.Serializable;

public class similarPrtSkuList implements Serializable {
	private String fpath1;
	private int kind;
	private String prtPrice;
	private String prtTitle;
	private String skuId;

	public String getFpath1() {
		return fpath1;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public String getPrtPrice() {
		return prtPrice;
	}

	public String getPrtTitle() {
		return prtTitle;
	}

	public String getSkuId() {
		return skuId;
	}
}
