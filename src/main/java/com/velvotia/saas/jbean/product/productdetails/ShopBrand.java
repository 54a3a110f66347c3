/*
 * Read-only Serializable holder of a shop id string.
 */
package com.velvotia.saas.jbean.product.productdetails;

import java.io.Serializable;

public class ShopBrand implements Serializable {
	private String shopId;

	public String getShopId() {
		return shopId;
	}
}
