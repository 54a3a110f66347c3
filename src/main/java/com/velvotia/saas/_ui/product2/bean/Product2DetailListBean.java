/*
 * Serializable record for one product entry in a list response. It holds string identifiers and
 * texts plus integer counts, price, freight type and shop id. Every field is a plain property with
 * nothing validated or derived, so unset ints read as 0 and unset strings as null.
 */
package com.velvotia.saas._ui.product2.bean;

import java.io.Serializable;

/**
 * 请求中list产品数据
 * 
 * @ClassName: Product2DetailListBean
 */
public class Product2DetailListBean implements Serializable {

	private String id, brandId, fpath1, prtTitle, prtSubtitle, prtCode, bName;
	/**
	 * prtPrice is an int, so it cannot carry a fractional part.
	 */
	private int saleCount, prtPrice, freightType, shopId;
	private String prtInfo;

	public String getbName() {
		return bName;
	}

	public void setbName(String bName) {
		this.bName = bName;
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

	public int getFreightType() {
		return freightType;
	}

	public void setFreightType(int freightType) {
		this.freightType = freightType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrtCode() {
		return prtCode;
	}

	public void setPrtCode(String prtCode) {
		this.prtCode = prtCode;
	}


	public String getPrtInfo() {
		return prtInfo;
	}

	public void setPrtInfo(String prtInfo) {
		this.prtInfo = prtInfo;
	}

	public int getPrtPrice() {
		return prtPrice;
	}

	public void setPrtPrice(int prtPrice) {
		this.prtPrice = prtPrice;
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

	public int getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}

	public int getShopId() {
		return shopId;
	}

	public void setShopId(int shopId) {
		this.shopId = shopId;
	}

}
