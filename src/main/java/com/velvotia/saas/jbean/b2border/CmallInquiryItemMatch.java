/*
 * Mirrors CmallInquiryItem's fields except color and adds price. price is a BigDecimal, so amounts
 * keep exact decimals. num is still a string, so multiplying num by price needs num parsed first.
 */
package com.velvotia.saas.jbean.b2border;

import java.io.Serializable;
import java.math.BigDecimal;

public class CmallInquiryItemMatch implements Serializable {
	private String deliver;
	private String inquiryFeature;
	private String inquiryModel;
	private String inquirySpec;
	private String inquiryVoltage;
	private String num;
	private BigDecimal price;
	private String unit;

	public String getDeliver() {
		return deliver;
	}

	public String getInquiryFeature() {
		return inquiryFeature;
	}

	public String getInquiryModel() {
		return inquiryModel;
	}

	public String getInquirySpec() {
		return inquirySpec;
	}

	public String getInquiryVoltage() {
		return inquiryVoltage;
	}

	public String getNum() {
		return num;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public String getUnit() {
		return unit;
	}
}
