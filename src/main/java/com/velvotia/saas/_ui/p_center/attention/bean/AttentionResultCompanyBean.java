/*
 * List response for followed shops: a code, one page of RetListAttentionCompanyBean rows and the
 * total count, on top of BaseBean's fields.
 */
package com.velvotia.saas._ui.p_center.attention.bean;

import com.velvotia.saas.jbean.BaseBean;
import java.util.List;

public class AttentionResultCompanyBean extends BaseBean {
	private String code;
	private List<RetListAttentionCompanyBean> retList;
	private int totalCount;

	public String getCode() {
		return code;
	}

	public List<RetListAttentionCompanyBean> getRetList() {
		return retList;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
