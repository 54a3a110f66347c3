/*
 * Read-only Serializable product record. It holds prices, three freight charges, weight and sales
 * volume as BigDecimal, and ids, titles, paths and is-prefixed status fields as strings. Nothing
 * in the class assigns a field, so each stays null unless filled reflectively, as Gson does. A
 * caller must therefore null-check an amount before doing arithmetic with it.
 */
package com.velvotia.saas.jbean.product;

import java.io.Serializable;
import java.math.BigDecimal;

public class PrtEntity implements Serializable {
	/**
	 * Amounts use BigDecimal so sums keep exact decimal digits; compare them with compareTo,
	 * because equals also checks scale (2.0 and 2.00 are not equal).
	 */
	private BigDecimal actProPrice;
	private String commissionMode;
	private BigDecimal emsFreightPrice;
	private BigDecimal expressFreightPrice;
	private String fpath1;
	private String freightType;
	/**
	 * Held as a String, while XmallFreightBoardItem keeps boardId as BigDecimal, so linking the
	 * two needs a conversion such as new BigDecimal(frtBoardId).
	 */
	private String frtBoardId;
	private String id;
	private String isActPro;
	private String isActivityPrice;
	private String isSale;
	private String isZy;
	private String model;
	private String poNumber;
	private String prtAttention;
	private BigDecimal prtPrice;
	private String prtTitle;
	private String salesActId;
	private BigDecimal salesVol;
	private String skuId;
	private BigDecimal surfaceFreightPrice;
	private BigDecimal weight;

	public BigDecimal getActProPrice() {
		return actProPrice;
	}

	public String getCommissionMode() {
		return commissionMode;
	}

	public BigDecimal getEmsFreightPrice() {
		return emsFreightPrice;
	}

	public BigDecimal getExpressFreightPrice() {
		return expressFreightPrice;
	}

	public String getFpath1() {
		return fpath1;
	}

	public String getFreightType() {
		return freightType;
	}

	public String getFrtBoardId() {
		return frtBoardId;
	}

	public String getId() {
		return id;
	}

	public String getIsActPro() {
		return isActPro;
	}

	public String getIsActivityPrice() {
		return isActivityPrice;
	}

	public String getIsSale() {
		return isSale;
	}

	public String getIsZy() {
		return isZy;
	}

	public String getModel() {
		return model;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public String getPrtAttention() {
		return prtAttention;
	}

	public BigDecimal getPrtPrice() {
		return prtPrice;
	}

	public String getPrtTitle() {
		return prtTitle;
	}

	public String getSalesActId() {
		return salesActId;
	}

	public BigDecimal getSalesVol() {
		return salesVol;
	}

	public String getSkuId() {
		return skuId;
	}

	public BigDecimal getSurfaceFreightPrice() {
		return surfaceFreightPrice;
	}

	public BigDecimal getWeight() {
		return weight;
	}
}
