/*
 * Wraps one StatusNumBean under BaseBean; getStatusNum returns null until a value has been set.
 */
package com.velvotia.saas.jbean;

public class OrderCountBean extends BaseBean {
    private StatusNumBean statusNum;

    public StatusNumBean getStatusNum() {
        return statusNum;
    }

    public void setStatusNum(StatusNumBean statusNum) {
        this.statusNum = statusNum;
    }
}
