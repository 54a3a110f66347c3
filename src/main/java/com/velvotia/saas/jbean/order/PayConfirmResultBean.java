/*
 * Returns the result of confirming a payment, on top of BaseBean: the order number, the order
 * total as an exact BigDecimal and a text list of product names.
 */
package com.velvotia.saas.jbean.order;

import com.velvotia.saas.jbean.BaseBean;

import java.math.BigDecimal;

public class PayConfirmResultBean extends BaseBean {
	private String orderNum;
	/**
	 * This orderTotal is a BigDecimal, while BuyOrderListJsonBean keeps orderTotal as a String, so
	 * copying between them needs a conversion.
	 */
	private BigDecimal orderTotal;
    private String productNameList;

    public String getProductNameList() {
        return productNameList;
    }

    public void setProductNameList(String productNameList) {
        this.productNameList = productNameList;
    }

    public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public BigDecimal getOrderTotal() {
		return orderTotal;
	}
	public void setOrderTotal(BigDecimal orderTotal) {
		this.orderTotal = orderTotal;
	}
}
