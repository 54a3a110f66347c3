/*
 * Three read-only BigDecimal totals: point, pointFreeze and pointSpend. Each is null, not zero,
 * until filled.
 */
package com.velvotia.saas.jbean.jifen;

import java.io.Serializable;
import java.math.BigDecimal;

public class PointsManagement implements Serializable {
	private BigDecimal point;
	private BigDecimal pointFreeze;
	private BigDecimal pointSpend;

	public BigDecimal getPoint() {
		return point;
	}

	public BigDecimal getPointFreeze() {
		return pointFreeze;
	}

	public BigDecimal getPointSpend() {
		return pointSpend;
	}
}
