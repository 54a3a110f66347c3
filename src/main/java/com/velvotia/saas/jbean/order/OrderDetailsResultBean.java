/*
 * Pairs one order's details, held as a BuyOrderListJsonBean, with the server's current time as a
 * String, on top of BaseBean; both are stored exactly as set.
 */
package com.velvotia.saas.jbean.order;

import com.velvotia.saas.jbean.BaseBean;

public class OrderDetailsResultBean extends BaseBean{
    private BuyOrderListJsonBean orderDetails;
    private String currentServerTime;

    public BuyOrderListJsonBean getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(BuyOrderListJsonBean orderDetails) {
        this.orderDetails = orderDetails;
    }

    public String getCurrentServerTime() {
        return currentServerTime;
    }

    public void setCurrentServerTime(String currentServerTime) {
        this.currentServerTime = currentServerTime;
    }
}
