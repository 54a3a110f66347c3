/*
 * Result bean extending BaseBean that bundles product entries, the shop, its category tree and a
 * total count. Only the category list has a setter.
 */
package com.velvotia.saas.jbean.product;

import com.velvotia.saas.jbean.BaseBean;
import java.util.List;

public class ShopProductListResultBean extends BaseBean {
	private List<ShopFrontCatgoyr> category;
	private List<PrtEntitySearchExtBean> prtList;
	private ShopSupplier shop;
	/**
	 * An int, so an absent value reads 0 rather than null, unlike the list fields.
	 */
	private int total;

	public List<ShopFrontCatgoyr> getCategory() {
		return category;
	}

	public void setCategory(List<ShopFrontCatgoyr> category) {
		this.category = category;
	}

	public List<PrtEntitySearchExtBean> getPrtList() {
		return prtList;
	}

	public ShopSupplier getShop() {
		return shop;
	}

	public int getTotal() {
		return total;
	}
}
