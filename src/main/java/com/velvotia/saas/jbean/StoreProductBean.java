/*
 * Holds a code and msg string, an int totalCount and a list of PrtListBean rows, each row a flat
 * set of product fields. All accessors store and return values as given, with no null
 * substitution, so a missing list or string comes back as null. totalCount is set independently of
 * prtList, so nothing here keeps it equal to the list size.
 */
package com.velvotia.saas.jbean;

import java.util.List;

public class StoreProductBean {
    private String code;
    private String msg;
    /**
     * Separate from prtList; for example, totalCount can be 40 while prtList holds 10 rows,
     * because no code derives one from the other.
     */
    private int totalCount;
    private List<PrtListBean> prtList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so changes a caller makes through it change this bean's
     * list; it is null until setPrtList is called.
     */
    public List<PrtListBean> getPrtList() {
        return prtList;
    }

    public void setPrtList(List<PrtListBean> prtList) {
        this.prtList = prtList;
    }

    /**
     * Static nested row type; each getter returns its field unchanged, so null strings and a null
     * actProPrice pass straight through to callers.
     */
    public static class PrtListBean {
        private String skuId;
        private String brandId;
        private String fpath1;
        private String id;
        private int saleCount;
        private String prtTitle;
        private String prtSubtitle;
        /**
         * prtPrice is a primitive double and reads 0.0 when unset, while actProPrice below is a
         * boxed Double that can be null.
         */
        private double prtPrice;
        private String brandPicPath;
        private String model;
        private String isActPro;
        /**
         * Because this is a Double, assigning getActProPrice() to a double unboxes it and throws
         * NullPointerException when the field was never set, so check for null first.
         */
        private Double actProPrice;
        private String salesActId;
        private String isZy;
        private String commissionMode;
        private String prtCode;
        private String prtInfo;
        /**
         * The accessors are getBNAME and setBNAME, from which bean introspection derives the
         * property name BNAME, while the field itself is bNAME, so field-based and accessor-based
         * mapping see different names.
         */
        private String bNAME;
        private String freightType;
        /**
         * shopId is a String in this row but an int in StoreDetailBean.ShopInfoBean.
         */
        private String shopId;
        private String poNumber;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        /**
         * isActPro and isZy are held as strings, so this class enforces no set of values; code
         * reading them compares strings, not booleans.
         */
        public String getIsActPro() {
            return isActPro;
        }

        public void setIsActPro(String isActPro) {
            this.isActPro = isActPro;
        }

        public Double getActProPrice() {
            return actProPrice;
        }

        public void setActProPrice(Double actProPrice) {
            this.actProPrice = actProPrice;
        }

        public String getSalesActId() {
            return salesActId;
        }

        public void setSalesActId(String salesActId) {
            this.salesActId = salesActId;
        }

        public String getIsZy() {
            return isZy;
        }

        public void setIsZy(String isZy) {
            this.isZy = isZy;
        }

        public String getCommissionMode() {
            return commissionMode;
        }

        public void setCommissionMode(String commissionMode) {
            this.commissionMode = commissionMode;
        }

        public String getPrtCode() {
            return prtCode;
        }

        public void setPrtCode(String prtCode) {
            this.prtCode = prtCode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrtInfo() {
            return prtInfo;
        }

        public void setPrtInfo(String prtInfo) {
            this.prtInfo = prtInfo;
        }

        public String getBNAME() {
            return bNAME;
        }

        public void setBNAME(String bNAME) {
            this.bNAME = bNAME;
        }

        public String getFreightType() {
            return freightType;
        }

        public void setFreightType(String freightType) {
            this.freightType = freightType;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getPrtSubtitle() {
            return prtSubtitle;
        }

        public void setPrtSubtitle(String prtSubtitle) {
            this.prtSubtitle = prtSubtitle;
        }

        public String getPrtTitle() {
            return prtTitle;
        }

        public void setPrtTitle(String prtTitle) {
            this.prtTitle = prtTitle;
        }

        public double getPrtPrice() {
            return prtPrice;
        }

        public void setPrtPrice(double prtPrice) {
            this.prtPrice = prtPrice;
        }

        public String getBrandPicPath() {
            return brandPicPath;
        }

        public void setBrandPicPath(String brandPicPath) {
            this.brandPicPath = brandPicPath;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(int saleCount) {
            this.saleCount = saleCount;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getFpath1() {
            return fpath1;
        }

        public void setFpath1(String fpath1) {
            this.fpath1 = fpath1;
        }

        public String getPoNumber() {
            return poNumber;
        }

        public void setPoNumber(String poNumber) {
            this.poNumber = poNumber;
        }
    }
}
