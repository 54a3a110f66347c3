/*
 * Holds one SKU row of a points-priced product, the kind of object PointPrtEntityExtBean places
 * next to its entity. Every String setter trims its argument and keeps null as null, so text set
 * through the setters comes back without leading or trailing whitespace. Numeric and date setters
 * store the value exactly as given.
 */
package com.velvotia.saas.jbean.jifen;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PointPrtSku implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;

    /**
     * Links this SKU to its parent product id, trimmed on set.
     */
    private String pointPrtId;

    private String isGroupAttr;

    private Short attrSequence;
    
    private String oldSkuId;

    public String getOldSkuId() {
		return oldSkuId;
	}

	/**
	 * Trims like the other String setters, so " 42 " is stored as "42", while null stays null and
	 * does not become an empty string.
	 */
	public void setOldSkuId(String oldSkuId) {
		this.oldSkuId = oldSkuId == null ? null : oldSkuId.trim();
	}

	/**
	 * The sale point price and saleNum are BigDecimal, so decimal values stay exact; prtAmount is
	 * a Long and, like every boxed field here, may be null.
	 */
	private BigDecimal prtSalePoint;

    private Long prtAmount;

    private String prtImgPath1;

    private BigDecimal saleNum;

    private Date saleoverDate;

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

    /**
     * Keeps the caller's Date reference rather than a copy, so later changes to that Date object
     * show through getSaleoverDate.
     */
    public void setSaleoverDate(Date saleoverDate) {
        this.saleoverDate = saleoverDate;
    }

}
