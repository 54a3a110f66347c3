/*
 * Read-only Serializable review record: date, anonymity value, content, login name and SKU name as
 * strings, plus images held both as one string and as an array.
 */
package com.velvotia.saas.jbean.product.productdetails;

import java.io.Serializable;

public class VPrtJudgementImg implements Serializable {
	private String createDate;
	private String isAnonymous;
	private String judgementContent;
	private String judgementImg;
	private String[] judgementImgArray;
	private String loginName;
	private String prtSkuName;

	public String getCreateDate() {
		return createDate;
	}

	public String getIsAnonymous() {
		return isAnonymous;
	}

	public String getJudgementContent() {
		return judgementContent;
	}

	public String getJudgementImg() {
		return judgementImg;
	}

	/**
	 * Returns the array itself, not a copy, so writes into it change this bean.
	 */
	public String[] getJudgementImgArray() {
		return judgementImgArray;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getPrtSkuName() {
		return prtSkuName;
	}
}
