/*
 * Holds one logistics record made of the com, nu and express type strings plus its ordered
 * tracking steps. It is Serializable, and its step type is too, so a record can be serialized
 * together with its steps as long as the list implementation also can be.
 */
package com.velvotia.saas._ui.p_center.b2c.bean;

import java.io.Serializable;
import java.util.List;

public class LogisticsInfoDataListBean implements Serializable{

    private String com;
    private String expressType;
    private String nu;
    /**
     * Each element is a LogisticsInfoListListBean step; the field is null until set.
     */
    private List<LogisticsInfoListListBean> logisticsInfoListList;

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public List<LogisticsInfoListListBean> getLogisticsInfoListList() {
        return logisticsInfoListList;
    }

    public void setLogisticsInfoListList(List<LogisticsInfoListListBean> logisticsInfoListList) {
        this.logisticsInfoListList = logisticsInfoListList;
    }

}
