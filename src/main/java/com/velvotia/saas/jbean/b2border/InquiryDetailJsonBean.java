/*
 * A whole inquiry as read-only fields: the CmallInquiry header, the requested items, the ctems
 * list of CmallInquiryItemMatch, and serial, status and isBid kept as strings. Either list is null
 * when unset.
 */
package com.velvotia.saas.jbean.b2border;

import java.io.Serializable;
import java.util.List;

public class InquiryDetailJsonBean implements Serializable {
	private List<CmallInquiryItemMatch> ctems;
	private CmallInquiry inquiry;
	private String isBid;
	private List<CmallInquiryItem> items;
	private String serial;
	private String status;

	public List<CmallInquiryItemMatch> getCtems() {
		return ctems;
	}

	public CmallInquiry getInquiry() {
		return inquiry;
	}

	public String getIsBid() {
		return isBid;
	}

	public List<CmallInquiryItem> getItems() {
		return items;
	}

	public String getSerial() {
		return serial;
	}

	public String getStatus() {
		return status;
	}
}
