/*
 * Wraps one OrderDetailJsonBean in a BaseBean subclass; the setter stores the reference and the
 * getter returns it.
 */
package com.velvotia.saas.jbean.b2border;

import com.velvotia.saas.jbean.BaseBean;

public class B2BOrderDetailResultBean extends BaseBean {
	private OrderDetailJsonBean orderDetail;

	public OrderDetailJsonBean getOrderDetail() {
		return orderDetail;
	}

	public void setOrderDetail(OrderDetailJsonBean orderDetail) {
		this.orderDetail = orderDetail;
	}
}
