/*
 * Serializable value object for one category attribute value together with its brand, category,
 * color and display flags, all kept as strings. Only attrName, color and isDelete have setters,
 * and attrName has no getter; the other fields are only read.
 */
package com.velvotia.saas._ui.category.bean;

import java.io.Serializable;

public class VFrontCatgoryAttrVal implements Serializable {
	private String appUrl;
	private String attrCode;
	private String attrName;
	private String attrValValue;
	private String brandLogo;
	private String brandName;
	private String catgoryName;
	private String color;
	private String isDelete;
	private String isRecommend;
	private String isShow;

	/**
	 * Leaves every field null.
	 */
	public VFrontCatgoryAttrVal() {
	}

	/**
	 * Sets only the display name; every other field stays null.
	 */
	public VFrontCatgoryAttrVal(String attrName) {
		this.attrName = attrName;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public String getAttrCode() {
		return attrCode;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public String getAttrValValue() {
		return attrValValue;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getCatgoryName() {
		return catgoryName;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public String getIsRecommend() {
		return isRecommend;
	}

	public String getIsShow() {
		return isShow;
	}
}
