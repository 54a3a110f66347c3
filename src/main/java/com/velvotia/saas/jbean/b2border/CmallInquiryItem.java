/*
 * One requested line of an inquiry, held as eight read-only strings. num is also a string, so a
 * quantity must be parsed before any arithmetic, and non-numeric text is only noticed at that
 * point.
 */
package com.velvotia.saas.jbean.b2border;

import java.io.Serializable;

public class CmallInquiryItem implements Serializable {
	private String color;
	private String deliver;
	private String inquiryFeature;
	private String inquiryModel;
	private String inquirySpec;
	private String inquiryVoltage;
	private String num;
	private String unit;

	public String getColor() {
		return color;
	}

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

	public String getUnit() {
		return unit;
	}
}
