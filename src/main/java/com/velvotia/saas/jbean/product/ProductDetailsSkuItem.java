/*
 * Pairs one attribute value string with a Long amount; the amount is boxed, so it may be null and
 * unboxing it then throws.
 */
package com.velvotia.saas.jbean.product;

public class ProductDetailsSkuItem {
	private String attrValue;
	private Long prtAmount;
	public String getAttrValue() {
		return attrValue;
	}
	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}
	public Long getPrtAmount() {
		return prtAmount;
	}
	public void setPrtAmount(Long prtAmount) {
		this.prtAmount = prtAmount;
	}
	
	
}
