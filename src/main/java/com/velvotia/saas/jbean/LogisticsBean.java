/*
 * Reply that pairs a list of LogisticsItemBean entries with four string fields. Every field has a
 * setter, so one can also be built in code.
 */
package com.velvotia.saas.jbean;

import java.util.List;

public class LogisticsBean extends BaseBean {
	private String com;
	/**
	 * Null until set. The getter hands out this same list, not a copy, so changes made through it
	 * change this bean.
	 */
	private List<LogisticsItemBean> logisticsItems;
	private String nu;
	private String state;
	private String status;

	public void setCom(String com) {
		this.com = com;
	}

	public List<LogisticsItemBean> getLogisticsItems() {
		return logisticsItems;
	}

	public void setLogisticsItems(List<LogisticsItemBean> logisticsItems) {
		this.logisticsItems = logisticsItems;
	}

	public void setNu(String nu) {
		this.nu = nu;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
