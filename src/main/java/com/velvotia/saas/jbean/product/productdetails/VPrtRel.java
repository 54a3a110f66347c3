/*
 * Read-only Serializable related-product entry: image path, price and title, with the price kept
 * as text rather than BigDecimal.
 */
package com.velvotia.saas.jbean.product.productdetails;

import java.io.Serializable;

public class VPrtRel implements Serializable {
	private String fpath1;
	private String prtPrice;
	private String prtTitle;

	public String getFpath1() {
		return fpath1;
	}

	public String getPrtPrice() {
		return prtPrice;
	}

	public String getPrtTitle() {
		return prtTitle;
	}
}
