/*
 * Fourteen read-only strings describing an invoice, returned by OrderDetailJsonBean.getInvoice.
 * The province, city, district and address parts are stored separately, so showing a single full
 * address means joining them. type is free text, and the class sets no allowed values for it.
 */
package com.velvotia.saas.jbean.b2border;

import java.io.Serializable;

public class CmallInvoice implements Serializable {
	private String address;
	private String bank;
	private String bankAccount;
	private String city;
	private String company;
	private String district;
	private String invoiceId;
	private String name;
	private String province;
	private String recipient;
	private String regAddr;
	private String taxCode;
	private String tel;
	private String type;

	public String getAddress() {
		return address;
	}

	public String getBank() {
		return bank;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public String getCity() {
		return city;
	}

	public String getCompany() {
		return company;
	}

	public String getDistrict() {
		return district;
	}

	public String getInvoiceId() {
		return invoiceId;
	}

	public String getName() {
		return name;
	}

	public String getProvince() {
		return province;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getRegAddr() {
		return regAddr;
	}

	public String getTaxCode() {
		return taxCode;
	}

	public String getTel() {
		return tel;
	}

	public String getType() {
		return type;
	}
}
