/*
 * Read-only Serializable holder of a single attribute-value string.
 */
package com.velvotia.saas.jbean.product;

import java.io.Serializable;

public class PrtSkuItem implements Serializable {
	private String attrVal;

	public String getAttrVal() {
		return attrVal;
	}
}
