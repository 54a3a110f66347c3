/*
 * Holds msg and code strings, an int shopAttention and a nested ShopInfoBean describing one shop,
 * all with plain accessors. It does not extend BaseBean and keeps msg and code as its own fields.
 * Only getEnterpriseName substitutes a value for null.
 */
package com.velvotia.saas.jbean;

public class StoreDetailBean {
    private String msg;
    private String code;
    private ShopInfoBean shopInfo;

    /**
     * shopAttention is declared below these accessors, which Java allows inside methods, so moving
     * the field changes nothing; it reads 0 when never set.
     */
    public int getShopAttention() {
        return shopAttention;
    }

    public void setShopAttention(int shopAttention) {
        this.shopAttention = shopAttention;
    }

    private int shopAttention;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * Static nested class, so instances need no enclosing StoreDetailBean. shopId is an int here,
     * while StoreProductBean.PrtListBean keeps shopId as a String, so matching the two needs a
     * conversion.
     */
    public static class ShopInfoBean {
        private String label1;
        private String enterpriseType;
        private String label2;
        private String enterpriseIntroduction;
        private String label3;
        private String enterpriseName;
        private int shopId;
        private String enterpriseProduct;

        public String getLabel1() {
            return label1;
        }

        public void setLabel1(String label1) {
            this.label1 = label1;
        }

        public String getEnterpriseType() {
            return enterpriseType;
        }

        public void setEnterpriseType(String enterpriseType) {
            this.enterpriseType = enterpriseType;
        }

        public String getLabel2() {
            return label2;
        }

        public void setLabel2(String label2) {
            this.label2 = label2;
        }

        public String getEnterpriseIntroduction() {
            return enterpriseIntroduction;
        }

        public void setEnterpriseIntroduction(String enterpriseIntroduction) {
            this.enterpriseIntroduction = enterpriseIntroduction;
        }

        public String getLabel3() {
            return label3;
        }

        public void setLabel3(String label3) {
            this.label3 = label3;
        }

        /**
         * Returns an empty string when enterpriseName is null, so callers can concatenate or
         * measure it without a null check; every other ShopInfoBean getter returns its field as
         * stored, null included.
         */
        public String getEnterpriseName() {
            return enterpriseName==null?"":enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getEnterpriseProduct() {
            return enterpriseProduct;
        }

        public void setEnterpriseProduct(String enterpriseProduct) {
            this.enterpriseProduct = enterpriseProduct;
        }
    }
}
