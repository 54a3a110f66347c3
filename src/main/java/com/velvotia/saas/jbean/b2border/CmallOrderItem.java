/*
 * One order line, used by both OrderListJsonBean and OrderDetailJsonBean. buyerPrice and
 * shippedLastestNum are BigDecimal while num and shippedHasNum are strings, so using them together
 * in arithmetic means parsing the strings first.
 */
package com.velvotia.saas.jbean.b2border;

import java.io.Serializable;
import java.math.BigDecimal;

public class CmallOrderItem implements Serializable {
	private BigDecimal buyerPrice;
	private String deliver;
	private String feature;
	private String model;
	private String num;
	private String require;
	private String shippedHasNum;
	/**
	 * Unlike shippedHasNum, this count is numeric, so it can be compared or summed without
	 * parsing.
	 */
	private BigDecimal shippedLastestNum;
	private String spec;
	private String unit;
	private String voltage;

	public BigDecimal getBuyerPrice() {
		return buyerPrice;
	}

	public String getDeliver() {
		return deliver;
	}

	public String getFeature() {
		return feature;
	}

	public String getModel() {
		return model;
	}

	public String getNum() {
		return num;
	}

	public String getRequire() {
		return require;
	}

	public String getShippedHasNum() {
		return shippedHasNum;
	}

	public BigDecimal getShippedLastestNum() {
		return shippedLastestNum;
	}

	public String getSpec() {
		return spec;
	}

	public String getUnit() {
		return unit;
	}

	public String getVoltage() {
		return voltage;
	}
}
