/*
 * Result bean that extends BaseBean and carries one oem detail-list object, read and written
 * through a plain getter and setter.
 */
package com.velvotia.saas._ui.buy.bean;

import com.velvotia.saas.jbean.BaseBean;

/**
 * 采购单详情列表实体Bean
 */

public class BUY_OrderDetailListResultBean extends BaseBean{

    private oemBuyDetailListJsonBean oem;

    public oemBuyDetailListJsonBean getOem() {
        return oem;
    }

    public void setOem(oemBuyDetailListJsonBean oem) {
        this.oem = oem;
    }
}
