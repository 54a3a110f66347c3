/*
 * Holds one product record as a flat set of fields: strings for ids, titles, dates, flags, content
 * and image paths, and ints for price, weight and counters. Setters store arguments unchanged.
 * Every String getter returns MMBApplication.isStringNull applied to its field, and every int
 * getter returns its field directly. No method checks or relates fields to each other, so values
 * stay exactly as a caller set them.
 */
package com.velvotia.saas.jbean;

import com.velvotia.saas.app.MMBApplication;

/**
 * This class name starts with a lower-case letter. It differs from
 * com.velvotia.saas.jbean.product.PrtEntity, used by OffShelfBean, only in case and package, so
 * imports must name the intended one. It does not extend BaseBean.
 */
public class prtEntity{
    private String id;
    private String prtTitle;
    private String prtKeywords;
    private String prtSubtitle;
    /**
     * Spelled catgoryId in the field and in getCatgoryId and setCatgoryId, so any code that maps
     * this property by name must use that spelling.
     */
    private String catgoryId;
    private String brandId;
    /**
     * shopId is an int here, matching StoreDetailBean.ShopInfoBean but not the String shopId of
     * StoreProductBean.PrtListBean.
     */
    private int shopId;
    /**
     * prtPrice and oldPrice are ints, unlike the double prtPrice of StoreProductBean.PrtListBean,
     * so they cannot carry fractions.
     */
    private int prtPrice;
    private int weight;
    /**
     * saleCount and salesVol are two separate counters; nothing here derives one from the other or
     * keeps them in step.
     */
    private int saleCount;
    private int salesVol;
    private int prtAttention;
    private int oldPrice;
    /**
     * The three dates are stored as strings with no parsing, so their format is whatever the
     * setter received, and sorting them as strings matches time order only if that format sorts
     * that way.
     */
    private String saleDate;
    private String createDate;
    private String modifyDate;
    /**
     * isUse, isSale and isDelete are strings, not booleans, so any value is accepted; readers
     * compare the string the getter returns.
     */
    private String isUse;
    private String isSale;
    private String isDelete;
    /**
     * fpath1 to fpath5 are five fixed slots rather than a list, so a sixth image path would need a
     * new field plus accessors.
     */
    private String fpath1;
    private String fpath2;
    private String fpath3;
    private String fpath4;
    private String fpath5;
    /**
     * pcContent and phoneContent are stored separately; setting one leaves the other untouched.
     */
    private String pcContent;
    private String phoneContent;
    private String priceType;
    private String isShowPhone;
    private String logisticsType;
    private String freightType;
    private String isActivityPrice;
    private String isEngineerComment;
    private String commissionMode;
    private String isInvoice;

    /**
     * Accessors appear in a different order from the fields, so find a property by name rather
     * than by position.
     */
    public void setPcContent(String pcContent){
        this.pcContent = pcContent;
    }
    public String getPcContent(){
        // Returns the helper's result rather than pcContent itself, so a caller may not get back
        // the exact reference passed to setPcContent.
        return MMBApplication.isStringNull(pcContent);
    }
    public void setPhoneContent(String phoneContent){
        this.phoneContent = phoneContent;
    }
    public String getPhoneContent(){
        return MMBApplication.isStringNull(phoneContent);
    }
    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return MMBApplication.isStringNull(id);
    }
    public void setCreateDate(String createDate){
        this.createDate = createDate;
    }
    public String getCreateDate(){
        return MMBApplication.isStringNull(createDate);
    }
    public void setSaleDate(String saleDate){
        this.saleDate = saleDate;
    }
    public String getSaleDate(){
        return MMBApplication.isStringNull(saleDate);
    }
    public void setPrtTitle(String prtTitle){
        this.prtTitle = prtTitle;
    }
    public String getPrtTitle(){
        return MMBApplication.isStringNull(prtTitle);
    }
    public void setPrtSubtitle(String prtSubtitle){
        this.prtSubtitle = prtSubtitle;
    }
    public String getPrtSubtitle(){
        return MMBApplication.isStringNull(prtSubtitle);
    }
    /**
     * Takes an int, so a caller holding a double must convert first; for example, passing (int)
     * 99.9 stores 99.
     */
    public void setPrtPrice(int prtPrice){
        this.prtPrice = prtPrice;
    }
    /**
     * Returns 0 when no price was ever set, the same as a real zero price, since int fields
     * default to 0.
     */
    public int getPrtPrice(){
        return this.prtPrice;
    }
    public void setSaleCount(int saleCount){
        this.saleCount = saleCount;
    }
    public int getSaleCount(){
        return this.saleCount;
    }
    public void setPrtAttention(int prtAttention){
        this.prtAttention = prtAttention;
    }
    public int getPrtAttention(){
        return this.prtAttention;
    }
    public void setPrtKeywords(String prtKeywords){
        this.prtKeywords = prtKeywords;
    }
    public String getPrtKeywords(){
        return MMBApplication.isStringNull(prtKeywords);
    }
    public void setCatgoryId(String catgoryId){
        this.catgoryId = catgoryId;
    }
    public String getCatgoryId(){
        return MMBApplication.isStringNull(catgoryId);
    }
    public void setBrandId(String brandId){
        this.brandId = brandId;
    }
    public String getBrandId(){
        return MMBApplication.isStringNull(brandId);
    }
    public void setShopId(int shopId){
        this.shopId = shopId;
    }
    public int getShopId(){
        return this.shopId;
    }
    public void setIsUse(String isUse){
        this.isUse = isUse;
    }
    public String getIsUse(){
        return MMBApplication.isStringNull(isUse);
    }
    public void setIsSale(String isSale){
        this.isSale = isSale;
    }
    public String getIsSale(){
        return MMBApplication.isStringNull(isSale);
    }
    public void setIsDelete(String isDelete){
        this.isDelete = isDelete;
    }
    public String getIsDelete(){
        return MMBApplication.isStringNull(isDelete);
    }
    public void setFpath1(String fpath1){
        this.fpath1 = fpath1;
    }
    public String getFpath1(){
        return MMBApplication.isStringNull(fpath1);
    }
    public void setFpath2(String fpath2){
        this.fpath2 = fpath2;
    }
    public String getFpath2(){
        return MMBApplication.isStringNull(fpath2);
    }
    public void setFpath3(String fpath3){
        this.fpath3 = fpath3;
    }
    public String getFpath3(){
        return MMBApplication.isStringNull(fpath3);
    }
    public void setFpath4(String fpath4){
        this.fpath4 = fpath4;
    }
    public String getFpath4(){
        return MMBApplication.isStringNull(fpath4);
    }
    public void setFpath5(String fpath5){
        this.fpath5 = fpath5;
    }
    public String getFpath5(){
        return MMBApplication.isStringNull(fpath5);
    }
    public void setIsShowPhone(String isShowPhone){
        this.isShowPhone = isShowPhone;
    }
    public String getIsShowPhone(){
        return MMBApplication.isStringNull(isShowPhone);
    }
    public void setIsInvoice(String isInvoice){
        this.isInvoice = isInvoice;
    }
    public String getIsInvoice(){
        return MMBApplication.isStringNull(isInvoice);
    }
    public void setLogisticsType(String logisticsType){
        this.logisticsType = logisticsType;
    }
    public String getLogisticsType(){
        return MMBApplication.isStringNull(logisticsType);
    }
    public void setFreightType(String freightType){
        this.freightType = freightType;
    }
    public String getFreightType(){
        return MMBApplication.isStringNull(freightType);
    }
    /**
     * No range check, so zero and negative weights are stored as given.
     */
    public void setWeight(int weight){
        this.weight = weight;
    }
    public int getWeight(){
        return this.weight;
    }
    public void setPriceType(String priceType){
        this.priceType = priceType;
    }
    public String getPriceType(){
        return MMBApplication.isStringNull(priceType);
    }
    public void setIsEngineerComment(String isEngineerComment){
        this.isEngineerComment = isEngineerComment;
    }
    public String getIsEngineerComment(){
        return MMBApplication.isStringNull(isEngineerComment);
    }
    public void setCommissionMode(String commissionMode){
        this.commissionMode = commissionMode;
    }
    public String getCommissionMode(){
        return MMBApplication.isStringNull(commissionMode);
    }
    public void setSalesVol(int salesVol){
        this.salesVol = salesVol;
    }
    public int getSalesVol(){
        return this.salesVol;
    }
    public void setModifyDate(String modifyDate){
        this.modifyDate = modifyDate;
    }
    public String getModifyDate(){
        return MMBApplication.isStringNull(modifyDate);
    }
    public void setIsActivityPrice(String isActivityPrice){
        this.isActivityPrice = isActivityPrice;
    }
    public String getIsActivityPrice(){
        return MMBApplication.isStringNull(isActivityPrice);
    }
    /**
     * No check ties oldPrice to prtPrice; an oldPrice below prtPrice is stored as given.
     */
    public void setOldPrice(int oldPrice){
        this.oldPrice = oldPrice;
    }
    public int getOldPrice(){
        return this.oldPrice;
    }
}
