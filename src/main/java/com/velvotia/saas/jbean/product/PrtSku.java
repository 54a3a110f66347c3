/*
 * Holds one SKU row: key, product id, a group-attribute flag, attribute order, sale and base
 * prices, stock, an image path, a pre-sale signup count and a pre-sale deadline. String setters
 * trim and let null through; numeric and date setters store their argument as given.
 */
package com.velvotia.saas.jbean.product;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PrtSku implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键 */
	private String id;

	/** 产品ID */
	private String prtId;

	/** 是否统一设置属性 */
	private String isGroupAttr;

	/** 属性排列顺序 */
	private Short attrSequence;

	/** 产品价格 */
	private BigDecimal prtSalePrice;

	/** 商品协议价格 */
	private BigDecimal prtBasePrice;

	/** 商品库存 */
	private Long prtAmount;

	/** 产品图 */
	private String prtImgPath1;

	/** 售前报名人数 */
	private BigDecimal saleNum;

	/** 售前截止时间 */
	private Date saleoverDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id == null ? null : id.trim();
	}

	public String getPrtId() {
		return prtId;
	}

	public void setPrtId(String prtId) {
		this.prtId = prtId == null ? null : prtId.trim();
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

	/**
	 * The order is a boxed Short, so a caller holding an int must cast, and (short) 40000 wraps to
	 * -25536; null is also accepted.
	 */
	public void setAttrSequence(Short attrSequence) {
		this.attrSequence = attrSequence;
	}

	public BigDecimal getPrtSalePrice() {
		return prtSalePrice;
	}

	/**
	 * Prices keep the scale they arrive with, with no rounding, so 9.9 and 9.90 stay distinct
	 * under equals.
	 */
	public void setPrtSalePrice(BigDecimal prtSalePrice) {
		this.prtSalePrice = prtSalePrice;
	}

	public BigDecimal getPrtBasePrice() {
		return prtBasePrice;
	}

	public void setPrtBasePrice(BigDecimal prtBasePrice) {
		this.prtBasePrice = prtBasePrice;
	}

	public Long getPrtAmount() {
		return prtAmount;
	}

	/**
	 * Stock is a boxed Long, so it may be null, and no check rejects negative values.
	 */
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
	 * Keeps the caller's Date object itself, so a later setTime on that object changes the stored
	 * deadline too.
	 */
	public void setSaleoverDate(Date saleoverDate) {
		this.saleoverDate = saleoverDate;
	}
}
