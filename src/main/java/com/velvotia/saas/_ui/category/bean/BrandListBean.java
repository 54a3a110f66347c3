/*
 * Serializable brand entry with a name and a logo path; the name-only constructor leaves the logo
 * null.
 */
package com.velvotia.saas._ui.category.bean;

import java.io.Serializable;

public class BrandListBean implements Serializable {
	private String brandLogo;
	private String brandName;

	public BrandListBean() {
	}

	public BrandListBean(String brandName) {
		this.brandName = brandName;
	}

	public String getBrandLogo() {
		return brandLogo;
	}

	public String getBrandName() {
		return brandName;
	}
}
