/*
 * Groups the value entries of one attribute under its name: each entry holds a value and an
 * amount, and the list is stored by reference.
 */
package com.velvotia.saas.jbean.product;

import java.util.List;

public class ProductDetailsSkuItems {
	private String attrName;
	private List<ProductDetailsSkuItem> skuItems;
	public String getAttrName() {
		return attrName;
	}
	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}
	public List<ProductDetailsSkuItem> getSkuItems() {
		return skuItems;
	}
	public void setSkuItems(List<ProductDetailsSkuItem> skuItems) {
		this.skuItems = skuItems;
	}
	
	
}
