/*
 * Read-only Serializable activity window with start and end Dates, an id, a limit flag string and
 * a BigDecimal limit number.
 */
package com.velvotia.saas.jbean.product.productdetails;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SalesActivity implements Serializable {
	private Date endDate;
	private String id;
	private String isLimit;
	private BigDecimal limitNum;
	private Date startDate;

	/**
	 * Returns the stored Date object itself, so changing it with setTime alters this bean.
	 */
	public Date getEndDate() {
		return endDate;
	}

	public String getId() {
		return id;
	}

	public String getIsLimit() {
		return isLimit;
	}

	public BigDecimal getLimitNum() {
		return limitNum;
	}

	public Date getStartDate() {
		return startDate;
	}
}
