/*
 * Row of three id strings, attrVal, a Long prtAmount and a BigDecimal prtSalePoint. skuAttr has a
 * setter but no getter, and a null prtAmount throws NullPointerException if it is unboxed to long.
 */
package com.velvotia.saas.jbean.jifen;

import java.io.Serializable;
import java.math.BigDecimal;

public class VPointSkuSkuItemExt implements Serializable {
	private String attrVal;
	private String id;
	private String itemid;
	private String pointPrtId;
	private Long prtAmount;
	private BigDecimal prtSalePoint;
	private String skuAttr;

	public String getAttrVal() {
		return attrVal;
	}

	public String getId() {
		return id;
	}

	public String getItemid() {
		return itemid;
	}

	public String getPointPrtId() {
		return pointPrtId;
	}

	public Long getPrtAmount() {
		return prtAmount;
	}

	public BigDecimal getPrtSalePoint() {
		return prtSalePoint;
	}

	public void setSkuAttr(String skuAttr) {
		this.skuAttr = skuAttr;
	}
}
