/*
 * Describes one line of a payment confirmation: product id, SKU id, unit price, quantity, an SKU
 * text and an item id. Every setter stores its value unchanged, with no trimming.
 */
package com.velvotia.saas.jbean.order;

import java.math.BigDecimal;

public class PayConfirmItemBean {
	
	private String productId;
	
	/**
	 * The field starts with a capital P, yet the accessors are getPrtSkuId/setPrtSkuId, so the
	 * bean property is prtSkuId. The setter can assign without this because the parameter differs
	 * in case.
	 */
	private String PrtSkuId;
	
	private BigDecimal price;
	
	private BigDecimal num;
	
	private String productItemSku;
	
	private BigDecimal itemId;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getPrtSkuId() {
		return PrtSkuId;
	}

	public void setPrtSkuId(String prtSkuId) {
		PrtSkuId = prtSkuId;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getNum() {
		return num;
	}

	public void setNum(BigDecimal num) {
		this.num = num;
	}

	public String getProductItemSku() {
		return productItemSku;
	}

	public void setProductItemSku(String productItemSku) {
		this.productItemSku = productItemSku;
	}

	public BigDecimal getItemId() {
		return itemId;
	}

	public void setItemId(BigDecimal itemId) {
		this.itemId = itemId;
	}
	
}
