/*
 * Carries a list of SsoInvoice records with the inherited BaseBean fields; the getter returns the
 * very list given to the setter, so changes to it show through both.
 */
package com.velvotia.saas.jbean.p_center;

import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.order.SsoInvoice;

import java.util.List;

public class B2CInvoiceListResultBean extends BaseBean {
	/** B2C发票列表 */
	private List<SsoInvoice> memberB2CInvoiceList;

	/**
	 * 获取B2C发票列表
	 * @return B2C发票列表
	 */
	public List<SsoInvoice> getMemberB2CInvoiceList() {
		return memberB2CInvoiceList;
	}
	/**
	 * 设置B2C发票列表
	 * @param memberB2CInvoiceList B2C发票列表
	 */
	public void setMemberB2CInvoiceList(List<SsoInvoice> memberB2CInvoiceList) {
		this.memberB2CInvoiceList = memberB2CInvoiceList;
	}
}
