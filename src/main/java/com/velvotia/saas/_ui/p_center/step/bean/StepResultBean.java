/*
 * Footprint list response: one page of RetListBean records plus the total count, on top of
 * BaseBean.
 */
package com.velvotia.saas._ui.p_center.step.bean;

import com.velvotia.saas.jbean.BaseBean;
import java.util.List;

public class StepResultBean extends BaseBean {
	private List<RetListBean> retList;
	private int totalCount;

	public List<RetListBean> getRetList() {
		return retList;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
