/*
 * Subclass of ShoppingCartSummary with a constructor that turns an existing summary into this bean
 * type. It passes each getter's result to the matching setter on the new instance. The no-argument
 * constructor leaves every property at its default.
 */
package com.velvotia.saas.jbean.category;

public class ShoppingCartSummaryBean extends ShoppingCartSummary {
    public ShoppingCartSummaryBean() {

    }

    /**
     * Copies the 25 properties listed below, in order. Any property not named here keeps the
     * default of a fresh instance. A null argument throws NullPointerException at the first getter
     * call.
     */
    public ShoppingCartSummaryBean(ShoppingCartSummary shoppingCartSummary) {
        super();
        this.setCreateDate(shoppingCartSummary.getCreateDate());
        this.setIsActivityPrice(shoppingCartSummary.getIsActivityPrice());
        this.setIsAvaliable(shoppingCartSummary.getIsAvaliable());
        this.setIsDelete(shoppingCartSummary.getIsDelete());
        this.setIsSale(shoppingCartSummary.getIsSale());
        this.setIsUse(shoppingCartSummary.getIsUse());
        this.setItemId(shoppingCartSummary.getItemId());
        this.setMemberId(shoppingCartSummary.getMemberId());
        this.setNum(shoppingCartSummary.getNum());
        this.setOldPrice(shoppingCartSummary.getOldPrice());
        this.setPrice(shoppingCartSummary.getPrice());
        this.setProductId(shoppingCartSummary.getProductId());
        this.setProductItemPic(shoppingCartSummary.getProductItemPic());
        this.setProductItemSku(shoppingCartSummary.getProductItemSku());
        this.setProductItmeTitle(shoppingCartSummary.getProductItmeTitle());
        this.setPrtAmount(shoppingCartSummary.getPrtAmount());
        this.setPrtSalePrice(shoppingCartSummary.getPrtSalePrice());
        this.setPrtSkuId(shoppingCartSummary.getPrtSkuId());
        this.setSalesVol(shoppingCartSummary.getSalesVol());
        this.setShopId(shoppingCartSummary.getShopId());
        this.setsShopName(shoppingCartSummary.getsShopName());
        this.setsShopShortname(shoppingCartSummary.getsShopShortname());
        this.setVisitorId(shoppingCartSummary.getVisitorId());
        this.setSalesActId(shoppingCartSummary.getSalesActId());
        this.setIsActPrt(shoppingCartSummary.getIsActPrt());
    }
}
