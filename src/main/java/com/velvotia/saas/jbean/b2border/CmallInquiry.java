/*
 * Inquiry header held as nine read-only strings. createDate stays text and is not parsed here. tel
 * and telephone are separate fields, and the class never merges them or falls back from one to the
 * other.
 */
package com.velvotia.saas.jbean.b2border;

import java.io.Serializable;

public class CmallInquiry implements Serializable {
	private String address;
	private String city;
	private String createDate;
	private String district;
	private String inquirySerial;
	private String province;
	private String recipient;
	private String tel;
	private String telephone;

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDistrict() {
		return district;
	}

	public String getInquirySerial() {
		return inquirySerial;
	}

	public String getProvince() {
		return province;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getTel() {
		return tel;
	}

	public String getTelephone() {
		return telephone;
	}
}
