/*
 * Result bean for a points order, built on BaseBean. It holds the chosen point SKU, the shop's id
 * and name, the product name and attribute values, and lists of delivery addresses and invoices.
 * It also holds the member, product, SKU and quantity identifiers. Unlike PointBuyResultBean,
 * which holds one address and one invoice, this bean holds a list of each.
 */
package com.velvotia.saas.jbean.jifen;

import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.order.SsoInvoice;
import com.velvotia.saas.jbean.order.SsoMemberAddress;

import java.util.List;

public class PointOrderResultBean extends BaseBean {
    private PointPrtSku sku;
    private String shopId;
    private String shopName;
    private String prtName;
    private String attrVal;
    /**
     * The setter stores the given list and the getter returns that same list. Callers that add to
     * or remove from it therefore change this bean's contents.
     */
    private List<SsoMemberAddress> addressList;
    private List<SsoInvoice> invoices;
    private String memberId;
    private String productId;
    private String prtSkuId;
    /**
     * Quantity held as a String, like the three ids above. Callers parse it, and an unset value
     * reads as null.
     */
    private String num;

    public String getAttrVal() {
        return attrVal;
    }

    public void setAttrVal(String attrVal) {
        this.attrVal = attrVal;
    }

    public PointPrtSku getSku() {
        return sku;
    }

    public void setSku(PointPrtSku sku) {
        this.sku = sku;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPrtName() {
        return prtName;
    }

    public void setPrtName(String prtName) {
        this.prtName = prtName;
    }

    public List<SsoMemberAddress> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<SsoMemberAddress> addressList) {
        this.addressList = addressList;
    }

    public List<SsoInvoice> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<SsoInvoice> invoices) {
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
