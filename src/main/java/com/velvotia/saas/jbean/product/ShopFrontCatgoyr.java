/*
 * Serializable shop category node whose child list holds nodes of the same type, so the categories
 * form a tree. A level and a parent id are stored alongside each node. After creation, only the
 * child list can be replaced.
 */
package com.velvotia.saas.jbean.product;

import java.io.Serializable;
import java.util.List;

public class ShopFrontCatgoyr implements Serializable {
	private int catLevel;
	private String catName;
	private List<ShopFrontCatgoyr> childCat;
	private String id;
	private String pId;

	public int getCatLevel() {
		return catLevel;
	}

	public String getCatName() {
		return catName;
	}

	public List<ShopFrontCatgoyr> getChildCat() {
		return childCat;
	}

	public void setChildCat(List<ShopFrontCatgoyr> childCat) {
		this.childCat = childCat;
	}

	public String getId() {
		return id;
	}

	public String getpId() {
		return pId;
	}
}
