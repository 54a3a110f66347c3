/*
 * Combines one points-product SKU row with one attribute entry in a single record. The SKU columns
 * match PointPrtSku except oldSkuId, and the extra columns carry the attribute id, value id, name,
 * value, order and item id. String setters trim and keep null, while numeric and date setters
 * store values as given.
 */
package com.velvotia.saas.jbean.jifen;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class VPointSkuSkuItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    private String pointPrtId;

    /**
     * attrId and attrValId are declared here, but their accessors sit at the end of the class;
     * both trim on set, so " 7 " becomes "7".
     */
    private String attrId;

    private String attrValId;

    private String isGroupAttr;

    /**
     * attrSequence (a Short) and attrSeq (a BigDecimal) are separate fields with separate setters.
     * Setting one leaves the other unchanged, so code that sorts items must pick the one it means.
     */
    private Short attrSequence;

    private BigDecimal prtSalePoint;

    private Long prtAmount;

    private String prtImgPath1;

    private BigDecimal saleNum;

    /**
     * The setter keeps the caller's Date reference, so a Date changed after being set also changes
     * what getSaleoverDate returns.
     */
    private Date saleoverDate;

    /**
     * The name itemid is all lower case, so its accessors are getItemid/setItemid and bean mappers
     * see the property as itemid, not itemId.
     */
    private String itemid;

    private String attrName;

    private String attrVal;

    private BigDecimal attrSeq;

    /**
     * The setter only trims this flag and checks no value, so " Y " is kept as "Y", any other text
     * is kept too, and null stays null.
     */
    private String isUd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getPointPrtId() {
        return pointPrtId;
    }

    public void setPointPrtId(String pointPrtId) {
        this.pointPrtId = pointPrtId == null ? null : pointPrtId.trim();
    }

    public String getIsGroupAttr() {
        return isGroupAttr;
    }

    public void setIsGroupAttr(String isGroupAttr) {
        this.isGroupAttr = isGroupAttr == null ? null : isGroupAttr.trim();
    }

    public Short getAttrSequence() {
        return attrSequence;
    }

    public void setAttrSequence(Short attrSequence) {
        this.attrSequence = attrSequence;
    }

    public BigDecimal getPrtSalePoint() {
        return prtSalePoint;
    }

    public void setPrtSalePoint(BigDecimal prtSalePoint) {
        this.prtSalePoint = prtSalePoint;
    }

    public Long getPrtAmount() {
        return prtAmount;
    }

    public void setPrtAmount(Long prtAmount) {
        this.prtAmount = prtAmount;
    }

    public String getPrtImgPath1() {
        return prtImgPath1;
    }

    public void setPrtImgPath1(String prtImgPath1) {
        this.prtImgPath1 = prtImgPath1 == null ? null : prtImgPath1.trim();
    }

    public BigDecimal getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(BigDecimal saleNum) {
        this.saleNum = saleNum;
    }

    public Date getSaleoverDate() {
        return saleoverDate;
    }

    public void setSaleoverDate(Date saleoverDate) {
        this.saleoverDate = saleoverDate;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid == null ? null : itemid.trim();
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName == null ? null : attrName.trim();
    }

    public String getAttrVal() {
        return attrVal;
    }

    public void setAttrVal(String attrVal) {
        this.attrVal = attrVal == null ? null : attrVal.trim();
    }

    public BigDecimal getAttrSeq() {
        return attrSeq;
    }

    public void setAttrSeq(BigDecimal attrSeq) {
        this.attrSeq = attrSeq;
    }

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId == null ? null : attrId.trim();
    }

    public String getAttrValId() {
        return attrValId;
    }

    public void setAttrValId(String attrValId) {
        this.attrValId = attrValId == null ? null : attrValId.trim();
    }

    public String getIsUd() {
        return isUd;
    }

    public void setIsUd(String isUd) {
        this.isUd = isUd == null ? null : isUd.trim();
    }
}
