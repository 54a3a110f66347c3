/*
 * Editable address record. Every field except addressId has both a getter and a setter, so
 * addressId stays fixed once filled while the rest can be changed in place. The parts province,
 * city, area and subdistrict sit beside fullAddress, and nothing here keeps fullAddress in step
 * when a part is set.
 */
package com.velvotia.saas.jbean.order;

import java.io.Serializable;

public class SsoMemberAddress implements Serializable {
	private String addressId;
	private String addressName;
	private String area;
	private String city;
	private String fullAddress;
	/**
	 * A string, not a boolean, so marking or checking the default compares text, and null matches
	 * neither value.
	 */
	private String isDefault;
	private String mobile;
	private String province;
	private String receiver;
	private String subdistrict;
	private String tel;
	private String zip;

	public String getAddressId() {
		return addressId;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	/**
	 * Replaces only the stored text; province, city, area and subdistrict keep their values.
	 */
	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getSubdistrict() {
		return subdistrict;
	}

	public void setSubdistrict(String subdistrict) {
		this.subdistrict = subdistrict;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
