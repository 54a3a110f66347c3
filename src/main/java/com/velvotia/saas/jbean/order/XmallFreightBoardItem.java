/*
 * Read-only Serializable holder of freight-board values: five BigDecimal amounts and a freight
 * type string. Nothing in the class assigns a field, so each stays null unless filled
 * reflectively, as Gson or Java deserialization do.
 */
package com.velvotia.saas.jbean.order;

import java.io.Serializable;
import java.math.BigDecimal;

public class XmallFreightBoardItem implements Serializable {
	private BigDecimal addHeight;
	private BigDecimal addPrice;
	private BigDecimal boardId;
	private BigDecimal defaultHeight;
	private BigDecimal firstPrice;
	private String freightType;

	public BigDecimal getAddHeight() {
		return addHeight;
	}

	public BigDecimal getAddPrice() {
		return addPrice;
	}

	public BigDecimal getBoardId() {
		return boardId;
	}

	public BigDecimal getDefaultHeight() {
		return defaultHeight;
	}

	public BigDecimal getFirstPrice() {
		return firstPrice;
	}

	public String getFreightType() {
		return freightType;
	}
}
