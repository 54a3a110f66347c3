/*
 * Read-only holder of two strings and two BigDecimal amounts, prtPoint and prtPrice. Compare the
 * amounts with compareTo, because equals also checks scale (2.0 is not equal to 2.00).
 */
package com.velvotia.saas.jbean.jifen;

import java.io.Serializable;
import java.math.BigDecimal;

public class PointPrtEntity implements Serializable {
	private String fpath1;
	private BigDecimal prtPoint;
	private BigDecimal prtPrice;
	private String prtTitle;

	public String getFpath1() {
		return fpath1;
	}

	public BigDecimal getPrtPoint() {
		return prtPoint;
	}

	public BigDecimal getPrtPrice() {
		return prtPrice;
	}

	public String getPrtTitle() {
		return prtTitle;
	}
}
