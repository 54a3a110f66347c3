/*
 * Holds one tracking step as three strings: the context text, the express state and the time. It
 * is Serializable so that it can travel inside LogisticsInfoDataListBean.
 */
package com.velvotia.saas._ui.p_center.b2c.bean;

import java.io.Serializable;

public class LogisticsInfoListListBean implements Serializable{

    private String context;
    private String expressState;
    /**
     * Stored as a raw string, with no parsing or format check.
     */
    private String time;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getExpressState() {
        return expressState;
    }

    public void setExpressState(String expressState) {
        this.expressState = expressState;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
