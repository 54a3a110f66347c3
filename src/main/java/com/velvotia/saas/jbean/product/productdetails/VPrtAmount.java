/*
 * Read-only Serializable pair of a BigDecimal product amount and a subtitle string; the amount is
 * null when unset.
 */
package com.velvotia.saas.jbean.product.productdetails;

import java.io.Serializable;
import java.math.BigDecimal;

public class VPrtAmount implements Serializable {
	private BigDecimal prtAmount;
	private String prtSubtitle;

	public BigDecimal getPrtAmount() {
		return prtAmount;
	}

	public String getPrtSubtitle() {
		return prtSubtitle;
	}
}
