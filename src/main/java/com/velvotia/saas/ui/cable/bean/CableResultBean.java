/*
 * Holds one page of cable search results as a list of item beans, together with the total match
 * count, which is stored as text.
 */
package com.velvotia.saas.ui.cable.bean;

import com.velvotia.saas.jbean.BaseBean;

import java.util.List;

public class CableResultBean extends BaseBean{
	private List<CableResultItemBean> xhList;
	private String totalCount;

	public List<CableResultItemBean> getXhList() {
		return xhList;
	}

	public void setXhList(List<CableResultItemBean> xhList) {
		this.xhList = xhList;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
}
