/*
 * Holds the outermost cart result on top of BaseBean: a member type, a list of cart summaries and
 * a second summary list named actSummaries.
 */
package com.velvotia.saas.jbean.category;

import com.velvotia.saas.jbean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 *购物车最外层
 */
public class CartListResultBean extends BaseBean {
    private String memberType;
    /**
     * Starts as an empty list, so getSummaries returns null only if setSummaries has been given
     * null.
     */
    private List<CartSummaryBean> summaries = new ArrayList<CartSummaryBean>();
    /**
     * Has no default value and stays null until setActSummaries is called.
     */
    private List<CartSummaryBean> actSummaries;

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public List<CartSummaryBean> getSummaries() {
        return summaries;
    }

    public List<CartSummaryBean> getActSummaries() {
        return actSummaries;
    }

    public void setActSummaries(List<CartSummaryBean> actSummaries) {
        this.actSummaries = actSummaries;
    }

    public void setSummaries(List<CartSummaryBean> summaries) {
        this.summaries = summaries;
    }

}
