/*
 * Read-only Serializable member record holding login name, member id, phone and user name as
 * strings; nothing in the class assigns them.
 */
package com.velvotia.saas.jbean.p_center;

import java.io.Serializable;

public class SsoMember implements Serializable {
	private String loginName;
	private String memberId;
	private String phone;
	private String userName;

	public String getLoginName() {
		return loginName;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getPhone() {
		return phone;
	}

	public String getUserName() {
		return userName;
	}
}
