/*
 * One wallet entry made of five read-only strings. walletValue, consumeMoney and endDate stay
 * text, so amounts and the end date must be parsed before comparing or adding them.
 */
package com.velvotia.saas.jbean.cart;

import java.io.Serializable;

public class WelfareItemBean implements Serializable {
	private String consumeMoney;
	private String endDate;
	private String walletId;
	private String walletKind;
	private String walletValue;

	public String getConsumeMoney() {
		return consumeMoney;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getWalletId() {
		return walletId;
	}

	public String getWalletKind() {
		return walletKind;
	}

	public String getWalletValue() {
		return walletValue;
	}
}
