/*
 * A whole order as read-only fields: the delivery address parts, contact numbers, status and total
 * as strings, one CmallInvoice, and two lists of lines. items holds CmallOrderItem, and
 * items_logistics holds CmallOrderItem_app.
 */
package com.velvotia.saas.jbean.b2border;

import java.io.Serializable;
import java.util.List;

public class OrderDetailJsonBean implements Serializable {
	private String address;
	private String city;
	private String createDate;
	private String district;
	/**
	 * Null when no invoice data was filled.
	 */
	private CmallInvoice invoice;
	private List<CmallOrderItem> items;
	private List<CmallOrderItem_app> items_logistics;
	private String ordernum;
	/**
	 * Kept as a string, unlike each line's BigDecimal buyerPrice, so checking it against the lines
	 * means parsing it first.
	 */
	private String ordertotal;
	private String phone;
	private String province;
	private String reciver;
	private String status;
	private String tel;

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

	public CmallInvoice getInvoice() {
		return invoice;
	}

	public List<CmallOrderItem> getItems() {
		return items;
	}

	public List<CmallOrderItem_app> getItems_logistics() {
		return items_logistics;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public String getOrdertotal() {
		return ordertotal;
	}

	public String getPhone() {
		return phone;
	}

	public String getProvince() {
		return province;
	}

	public String getReciver() {
		return reciver;
	}

	public String getStatus() {
		return status;
	}

	public String getTel() {
		return tel;
	}
}
