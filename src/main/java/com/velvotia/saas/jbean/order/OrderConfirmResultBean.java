/*
 * Returns the confirmed XmallOrder and extends BaseBean; the order stays null until setOrder is
 * called.
 */
package com.velvotia.saas.jbean.order;

import com.velvotia.saas.jbean.BaseBean;

public class OrderConfirmResultBean extends BaseBean {
	private XmallOrder order;

	public XmallOrder getOrder() {
		return order;
	}

	public void setOrder(XmallOrder order) {
		this.order = order;
	}
	
}
