/*
 * Wraps a single OemStatusNumBean under BaseBean; statusNum stays null until setStatusNum is
 * called.
 */
package com.velvotia.saas.jbean;

public class OemOrderCountBean extends BaseBean {
    private OemStatusNumBean statusNum;

    public OemStatusNumBean getStatusNum() {
        return statusNum;
    }

    public void setStatusNum(OemStatusNumBean statusNum) {
        this.statusNum = statusNum;
    }
}
