/*
 * Wraps one InquiryDetailJsonBean in a BaseBean subclass, holding it in one field that is read and
 * written through plain accessors.
 */
package com.velvotia.saas.jbean.b2border;

import com.velvotia.saas.jbean.BaseBean;

public class InquiryDetailResultBean extends BaseBean {
	private InquiryDetailJsonBean inquiryDetail;

	public InquiryDetailJsonBean getInquiryDetail() {
		return inquiryDetail;
	}

	public void setInquiryDetail(InquiryDetailJsonBean inquiryDetail) {
		this.inquiryDetail = inquiryDetail;
	}
}
