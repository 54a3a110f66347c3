/*
 * One cart line with its product, shop and promotion data. Every field can be read, and all can be
 * written except prtAttention, actMoney, actName and frontMoney, which have getters only. Prices,
 * counts and ids are BigDecimal, except actMoney and frontMoney, which are Double, and the is*
 * flags are strings rather than booleans.
 */
package com.velvotia.saas.jbean.category;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShoppingCartSummary implements Serializable {
	/**
	 * Double rather than BigDecimal: a boxed value that may be null, and decimal fractions such as
	 * 0.1 are stored as the nearest binary value.
	 */
	private Double actMoney;
	private String actName;
	private String createDate;
	/**
	 * Same Double type as actMoney, so unboxing it while it is null throws NullPointerException.
	 */
	private Double frontMoney;
	/**
	 * This and the next five is* fields are strings, so a check compares text, and a null flag
	 * matches no value.
	 */
	private String isActPrt;
	private String isActivityPrice;
	private String isAvaliable;
	private String isDelete;
	private String isSale;
	private String isUse;
	/**
	 * A BigDecimal rather than a string, so equal ids written with different scales, such as 5 and
	 * 5.0, differ under equals but match under compareTo.
	 */
	private BigDecimal itemId;
	private String memberId;
	/**
	 * Quantity as a BigDecimal: multiplying it by price keeps exact decimals, for example 3 ×
	 * 19.90 = 59.70.
	 */
	private BigDecimal num;
	private BigDecimal oldPrice;
	private BigDecimal price;
	private String productId;
	private String productItemPic;
	private String productItemSku;
	private String productItmeTitle;
	private BigDecimal prtAmount;
	private String prtAttention;
	private BigDecimal prtSalePrice;
	private String prtSkuId;
	private String salesActId;
	private BigDecimal salesVol;
	private String shopId;
	/**
	 * Its accessors are getsShopName and setsShopName, which keep the field's own lower-case s
	 * after get and set, so a rename must change the field and both methods together.
	 */
	private String sShopName;
	private String sShopShortname;
	private String visitorId;

	/**
	 * Returns the boxed value as stored, so callers get null, not 0, when it was never filled.
	 */
	public Double getActMoney() {
		return actMoney;
	}

	public String getActName() {
		return actName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public Double getFrontMoney() {
		return frontMoney;
	}

	public String getIsActPrt() {
		return isActPrt;
	}

	public void setIsActPrt(String isActPrt) {
		this.isActPrt = isActPrt;
	}

	public String getIsActivityPrice() {
		return isActivityPrice;
	}

	public void setIsActivityPrice(String isActivityPrice) {
		this.isActivityPrice = isActivityPrice;
	}

	public String getIsAvaliable() {
		return isAvaliable;
	}

	public void setIsAvaliable(String isAvaliable) {
		this.isAvaliable = isAvaliable;
	}

	public String getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}

	public String getIsSale() {
		return isSale;
	}

	public void setIsSale(String isSale) {
		this.isSale = isSale;
	}

	public String getIsUse() {
		return isUse;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	public BigDecimal getItemId() {
		return itemId;
	}

	public void setItemId(BigDecimal itemId) {
		this.itemId = itemId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public BigDecimal getNum() {
		return num;
	}

	public void setNum(BigDecimal num) {
		this.num = num;
	}

	public BigDecimal getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(BigDecimal oldPrice) {
		this.oldPrice = oldPrice;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductItemPic() {
		return productItemPic;
	}

	public void setProductItemPic(String productItemPic) {
		this.productItemPic = productItemPic;
	}

	public String getProductItemSku() {
		return productItemSku;
	}

	public void setProductItemSku(String productItemSku) {
		this.productItemSku = productItemSku;
	}

	public String getProductItmeTitle() {
		return productItmeTitle;
	}

	public void setProductItmeTitle(String productItmeTitle) {
		this.productItmeTitle = productItmeTitle;
	}

	public BigDecimal getPrtAmount() {
		return prtAmount;
	}

	public void setPrtAmount(BigDecimal prtAmount) {
		this.prtAmount = prtAmount;
	}

	/**
	 * prtAttention has a getter only, so unlike its neighbours it cannot be changed through this
	 * class once filled.
	 */
	public String getPrtAttention() {
		return prtAttention;
	}

	public BigDecimal getPrtSalePrice() {
		return prtSalePrice;
	}

	public void setPrtSalePrice(BigDecimal prtSalePrice) {
		this.prtSalePrice = prtSalePrice;
	}

	public String getPrtSkuId() {
		return prtSkuId;
	}

	public void setPrtSkuId(String prtSkuId) {
		this.prtSkuId = prtSkuId;
	}

	public String getSalesActId() {
		return salesActId;
	}

	public void setSalesActId(String salesActId) {
		this.salesActId = salesActId;
	}

	public BigDecimal getSalesVol() {
		return salesVol;
	}

	public void setSalesVol(BigDecimal salesVol) {
		this.salesVol = salesVol;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getsShopName() {
		return sShopName;
	}

	public void setsShopName(String sShopName) {
		this.sShopName = sShopName;
	}

	public String getsShopShortname() {
		return sShopShortname;
	}

	public void setsShopShortname(String sShopShortname) {
		this.sShopShortname = sShopShortname;
	}

	public String getVisitorId() {
		return visitorId;
	}

	public void setVisitorId(String visitorId) {
		this.visitorId = visitorId;
	}
}
