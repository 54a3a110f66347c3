/*
 * Holds the details of one purchase request as plain fields: product name, number and spec,
 * contact name, phone and email, content, a file path, a creation date and an integer status. They
 * are read-only through getters, and Serializable lets instances go through Java serialization,
 * such as Intent extras.
 */
package com.velvotia.saas._ui.buy.bean;

import java.io.Serializable;

public class oemBuyDetailListJsonBean implements Serializable {
	private String content;
	private String createDate;
	private String email;
	private String filePath;
	private String linkman;
	private String phone;
	private String productName;
	private String productNum;
	private String productSpec;
	private int status;

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getEmail() {
		return email;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getPhone() {
		return phone;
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
