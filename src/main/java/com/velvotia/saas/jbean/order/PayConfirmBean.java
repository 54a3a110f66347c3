/*
 * Holds the payment confirmation summaries as a list kept by reference; it does not extend
 * BaseBean.
 */
package com.velvotia.saas.jbean.order;

import java.util.List;

public class PayConfirmBean {

	private List<PayConfirmSummariesbean> summaries;

	public List<PayConfirmSummariesbean> getSummaries() {
		return summaries;
	}

	public void setSummaries(List<PayConfirmSummariesbean> summaries) {
		this.summaries = summaries;
	}

}
