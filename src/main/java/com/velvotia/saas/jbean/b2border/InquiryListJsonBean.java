/*
 * Row inside InquiryListResultBean. It holds the same two lists as InquiryDetailJsonBean but no
 * CmallInquiry header; instead, the id, serial, date and status are flattened into lowercase-named
 * strings.
 */
package com.velvotia.saas.jbean.b2border;

import java.io.Serializable;
import java.util.List;

public class InquiryListJsonBean implements Serializable {
	private String createdate;
	private List<CmallInquiryItemMatch> ctems;
	private String inquiryid;
	private String inquiryserial;
	private List<CmallInquiryItem> items;
	private String status;

	public String getCreatedate() {
		return createdate;
	}

	public List<CmallInquiryItemMatch> getCtems() {
		return ctems;
	}

	public String getInquiryid() {
		return inquiryid;
	}

	public String getInquiryserial() {
		return inquiryserial;
	}

	public List<CmallInquiryItem> getItems() {
		return items;
	}

	public String getStatus() {
		return status;
	}
}
