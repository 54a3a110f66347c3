/*
 * List response for followed products: one page of RetListAttentionBean rows plus the total count,
 * on top of BaseBean.
 */
package com.velvotia.saas._ui.p_center.attention.bean;

import com.velvotia.saas.jbean.BaseBean;
import java.util.List;

public class AttentionResultBean extends BaseBean {
	private List<RetListAttentionBean> retList;
	private int totalCount;

	public List<RetListAttentionBean> getRetList() {
		return retList;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
