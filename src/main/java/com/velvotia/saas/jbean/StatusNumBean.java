/*
 * Four independent int order counters with plain accessors; it does not extend BaseBean, unlike
 * OrderCountBean, which embeds it. Nothing links the counters, so no total is kept. Values are not
 * range-checked, so negative counts are stored as given, and any counter left unset reads as 0.
 */
package com.velvotia.saas.jbean;

public class StatusNumBean {
    private int orderWaitPay;
    private int orderWaitSend;
    private int orderWaitReceive;
    private int orderComplete;

    public int getOrderWaitPay() {
        return orderWaitPay;
    }

    public void setOrderWaitPay(int orderWaitPay) {
        this.orderWaitPay = orderWaitPay;
    }

    public int getOrderWaitSend() {
        return orderWaitSend;
    }

    public void setOrderWaitSend(int orderWaitSend) {
        this.orderWaitSend = orderWaitSend;
    }

    public int getOrderWaitReceive() {
        return orderWaitReceive;
    }

    public void setOrderWaitReceive(int orderWaitReceive) {
        this.orderWaitReceive = orderWaitReceive;
    }

    public int getOrderComplete() {
        return orderComplete;
    }

    public void setOrderComplete(int orderComplete) {
        this.orderComplete = orderComplete;
    }
}
