/*
 * Read-only Serializable holder of one plate content string, with no setter.
 */
package com.velvotia.saas.jbean.product.productdetails;

import java.io.Serializable;

public class VProductPlateWithBLOBs implements Serializable {
	private String plateContent;

	public String getPlateContent() {
		return plateContent;
	}
}
