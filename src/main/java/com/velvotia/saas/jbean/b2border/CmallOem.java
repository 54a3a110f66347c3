/*
 * One record of OemListResultBean's items, held as nine read-only strings. inquiryId refers to an
 * inquiry by id only. status and treatment are free text that the class never checks.
 */
package com.velvotia.saas.jbean.b2border;

import java.io.Serializable;

public class CmallOem implements Serializable {
	private String content;
	private String createDate;
	private String filePath;
	private String inquiryId;
	private String oemId;
	private String oemNo;
	private String phone;
	private String status;
	private String treatment;

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getInquiryId() {
		return inquiryId;
	}

	public String getOemId() {
		return oemId;
	}

	public String getOemNo() {
		return oemNo;
	}

	public String getPhone() {
		return phone;
	}

	public String getStatus() {
		return status;
	}

	public String getTreatment() {
		return treatment;
	}
}
