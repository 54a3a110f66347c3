/*
 * Result bean for a points purchase, built on BaseBean. It carries the product's point price, the
 * order total and order number, one delivery address and one invoice, and the chosen attribute
 * values. It also carries the member, product, SKU and quantity the purchase was made for. Every
 * amount and count is a String, so callers parse it themselves, and a missing value reads as null
 * rather than zero.
 */
package com.velvotia.saas.jbean.jifen;

import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.order.SsoInvoice;
import com.velvotia.saas.jbean.order.SsoMemberAddress;

public class PointBuyResultBean extends BaseBean {
    private String prtPoint;
    private String orderTotal;
    private String orderNum;
    /**
     * A single address object rather than a collection. The invoices field likewise holds one
     * SsoInvoice.
     */
    private SsoMemberAddress addressList;
    private SsoInvoice invoices;
    private String attrVal;
    
    /**
     * These four identifiers are plain strings that are stored and returned unchanged. None is
     * checked against the address or invoice objects above.
     */
    private String memberId;
    private String productId;
    private String prtSkuId;
    private String num;

    public String getAttrVal() {
        return attrVal;
    }

    public void setAttrVal(String attrVal) {
        this.attrVal = attrVal;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPrtPoint() {
        return prtPoint;
    }

    public void setPrtPoint(String prtPoint) {
        this.prtPoint = prtPoint;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public SsoMemberAddress getAddressList() {
        return addressList;
    }

    public void setAddressList(SsoMemberAddress addressList) {
        this.addressList = addressList;
    }

    public SsoInvoice getInvoices() {
        return invoices;
    }

    public void setInvoices(SsoInvoice invoices) {
        this.invoices = invoices;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrtSkuId() {
        return prtSkuId;
    }

    public void setPrtSkuId(String prtSkuId) {
        this.prtSkuId = prtSkuId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

}
