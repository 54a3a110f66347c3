/*
 * Response with two counters, the footprint total and the followed-product total, on top of
 * BaseBean.
 */
package com.velvotia.saas._ui.p_center.step.bean;

import com.velvotia.saas.jbean.BaseBean;

public class StepAndAttentionCountBean extends BaseBean {
	private int footTotalCount;
	private int prtTotalCount;

	public int getFootTotalCount() {
		return footTotalCount;
	}

	public int getPrtTotalCount() {
		return prtTotalCount;
	}
}
