/*
 * Gathers one after-sale case for display: the after-sale order, its item list and log list, the
 * underlying XmallOrder and a SellerOrderBean, stored as set on top of BaseBean.
 */
package com.velvotia.saas.jbean.order;

import com.velvotia.saas.jbean.BaseBean;

import java.util.List;

public class OrderAfterSaleInfoResultBean extends BaseBean {
	
	private XmallFinanceAfsalerOrder   afOrder;
	
	private List<XmallFinanceAfteritem>  afOrderList; // 时间轴
	
	private List<XmallFinanceAfLog>  afOrderLogList; // 仲裁进度

	/**
	 * The field name starts with a capital letter, but the accessors are getOrder/setOrder, so
	 * bean and JSON mappers see the property as order.
	 */
	private XmallOrder    Order;
	
	private SellerOrderBean sob;
	
	
	public XmallFinanceAfsalerOrder getAfOrder() {
		return afOrder;
	}

	public void setAfOrder(XmallFinanceAfsalerOrder afOrder) {
		this.afOrder = afOrder;
	}

	public List<XmallFinanceAfteritem> getAfOrderList() {
		return afOrderList;
	}

	public void setAfOrderList(List<XmallFinanceAfteritem> afOrderList) {
		this.afOrderList = afOrderList;
	}

	public List<XmallFinanceAfLog> getAfOrderLogList() {
		return afOrderLogList;
	}

	public void setAfOrderLogList(List<XmallFinanceAfLog> afOrderLogList) {
		this.afOrderLogList = afOrderLogList;
	}

	public XmallOrder getOrder() {
		return Order;
	}

	public void setOrder(XmallOrder order) {
		this.Order = order;
	}

	public SellerOrderBean getSob() {
		return sob;
	}

	public void setSob(SellerOrderBean sob) {
		this.sob = sob;
	}
}
