/*
 * Pairs a list of attribute groups with an int index next to the BaseBean fields; the index starts
 * at 0 and is never checked against the list's size.
 */
package com.velvotia.saas.jbean.product;

import com.velvotia.saas.jbean.BaseBean;

import java.util.List;

public class ProductDetailsChangeSkuResultBean extends BaseBean {
	private int currIndex;
	private List<ProductDetailsSkuItems> skus;
	public List<ProductDetailsSkuItems> getSkus() {
		return skus;
	}

	public void setSkus(List<ProductDetailsSkuItems> skus) {
		this.skus = skus;
	}

	public int getCurrIndex() {
		return currIndex;
	}

	public void setCurrIndex(int currIndex) {
		this.currIndex = currIndex;
	}

}
