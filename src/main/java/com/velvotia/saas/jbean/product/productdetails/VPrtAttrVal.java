/*
 * Read-only Serializable pair of an attribute name and its value, both strings.
 */
package com.velvotia.saas.jbean.product.productdetails;

import java.io.Serializable;

public class VPrtAttrVal implements Serializable {
	private String attrName;
	private String attrValValue;

	public String getAttrName() {
		return attrName;
	}

	public String getAttrValValue() {
		return attrValValue;
	}
}
