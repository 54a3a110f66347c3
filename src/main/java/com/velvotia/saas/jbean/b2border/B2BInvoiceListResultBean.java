/*
 * Wraps a list of CmallInvoice records in a BaseBean subclass, with one getter and setter pair
 * over that single field.
 */
package com.velvotia.saas.jbean.b2border;

import com.velvotia.saas.jbean.BaseBean;

import java.util.List;

public class B2BInvoiceListResultBean extends BaseBean {
	private List<CmallInvoice> invoiceList;

	public List<CmallInvoice> getInvoiceList() {
		return invoiceList;
	}

	public void setInvoiceList(List<CmallInvoice> invoiceList) {
		this.invoiceList = invoiceList;
	}
}
