/*
 * Serializable holder of a single string, partnerPrivKey, which is readable only through its
 * getter.
 */
package com.velvotia.saas.global;

import java.io.Serializable;

/**
 * 支付参数接口的返回
 */
public class PrivateKeyBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String partnerPrivKey;

	public String getPartnerPrivKey() {
		return partnerPrivKey;
	}
}
