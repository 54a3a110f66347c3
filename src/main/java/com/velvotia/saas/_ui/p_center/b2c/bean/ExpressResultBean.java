/*
 * Holds a shipment tracking result: the express type, the order id, the receiving address and a
 * list of logistics records. Each record carries its own list of tracking steps. Getters and
 * setters only, on top of BaseBean.
 */
package com.velvotia.saas._ui.p_center.b2c.bean;

import com.velvotia.saas.jbean.BaseBean;

import java.util.List;

public class ExpressResultBean extends BaseBean {

    private String expressType;
    /**
     * A primitive int, so it reads 0 when no value was set.
     */
    private int orderId;
    private String receivingAddress;
    /**
     * Null until it is set; nothing here creates an empty list.
     */
    private List<LogisticsInfoDataListBean> logisticsInfoDataList;

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public void setReceivingAddress(String receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    public List<LogisticsInfoDataListBean> getLogisticsInfoDataList() {
        return logisticsInfoDataList;
    }

    public void setLogisticsInfoDataList(List<LogisticsInfoDataListBean> logisticsInfoDataList) {
        this.logisticsInfoDataList = logisticsInfoDataList;
    }

}
