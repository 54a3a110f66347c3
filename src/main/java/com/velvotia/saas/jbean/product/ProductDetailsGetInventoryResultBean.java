/*
 * Holds a single VPrtSkuSkuItemExt next to the BaseBean fields and is marked Serializable; the
 * item stays null until set.
 */
package com.velvotia.saas.jbean.product;

import com.velvotia.saas.jbean.BaseBean;

import java.io.Serializable;

public class ProductDetailsGetInventoryResultBean extends BaseBean implements
		Serializable {
	private VPrtSkuSkuItemExt skuItem;

	public VPrtSkuSkuItemExt getSkuItem() {
		return skuItem;
	}

	public void setSkuItem(VPrtSkuSkuItemExt skuItem) {
		this.skuItem = skuItem;
	}

}
