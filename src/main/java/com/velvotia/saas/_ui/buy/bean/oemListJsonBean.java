/*
 * Holds one purchase-request list entry, its id, product name, number and spec and an integer
 * status, read-only through getters and Serializable for passing between components.
 */
package com.velvotia.saas._ui.buy.bean;

import java.io.Serializable;

public class oemListJsonBean implements Serializable {
	private String oemId;
	private String productName;
	private String productNum;
	private String productSpec;
	private int status;

	public String getOemId() {
		return oemId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductNum() {
		return productNum;
	}

	public String getProductSpec() {
		return productSpec;
	}

	public int getStatus() {
		return status;
	}
}
