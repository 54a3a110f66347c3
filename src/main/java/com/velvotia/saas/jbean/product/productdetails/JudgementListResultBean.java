/*
 * Carries one page of judgement entries alongside a total count.
 */
package com.velvotia.saas.jbean.product.productdetails;

import com.velvotia.saas.jbean.BaseBean;

import java.util.List;

public class JudgementListResultBean extends BaseBean{

	private List<VPrtJudgementImg> productJudgements;
	/**
	 * Not tied to the list size, so it can differ from it; it is 0 until set.
	 */
	private int total;
	
	public List<VPrtJudgementImg> getProductJudgements() {
		return productJudgements;
	}

	public void setProductJudgements(List<VPrtJudgementImg> productJudgements) {
		this.productJudgements = productJudgements;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	
}
