/*
 * Read-only record of two id strings (id and pointPrtId), brandNameCn, prtSubtitle and two
 * BigDecimal amounts, prtAmount and prtPoint. Unset amounts read as null, not zero, so arithmetic
 * on them needs a null check first.
 */
package com.velvotia.saas.jbean.jifen;

import java.io.Serializable;
import java.math.BigDecimal;

public class VPointPrtAmount implements Serializable {
	private String brandNameCn;
	private String id;
	private String pointPrtId;
	private BigDecimal prtAmount;
	private BigDecimal prtPoint;
	private String prtSubtitle;

	public String getBrandNameCn() {
		return brandNameCn;
	}

	public String getId() {
		return id;
	}

	public String getPointPrtId() {
		return pointPrtId;
	}

	public BigDecimal getPrtAmount() {
		return prtAmount;
	}

	public BigDecimal getPrtPoint() {
		return prtPoint;
	}

	public String getPrtSubtitle() {
		return prtSubtitle;
	}
}
