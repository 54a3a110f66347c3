/*
 * Read-only Serializable order record: an order number string and a BigDecimal total, with no
 * setters.
 */
package com.velvotia.saas.jbean.order;

import java.io.Serializable;
import java.math.BigDecimal;

public class XmallOrder implements Serializable {
	private String orderNum;
	private BigDecimal orderTotal;

	public String getOrderNum() {
		return orderNum;
	}

	public BigDecimal getOrderTotal() {
		return orderTotal;
	}
}
