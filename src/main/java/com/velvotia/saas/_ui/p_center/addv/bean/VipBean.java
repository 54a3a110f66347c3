/*
 * Response holder adding a binding flag, a status and a VIP value to BaseBean; it has only
 * getters.
 */
package com.velvotia.saas._ui.p_center.addv.bean;

import com.velvotia.saas.jbean.BaseBean;

public class VipBean extends BaseBean {
	private String isBinded;
	private int status;
	private int vipVal;

	public String getIsBinded() {
		return isBinded;
	}

	public int getStatus() {
		return status;
	}

	public int getVipVal() {
		return vipVal;
	}
}
