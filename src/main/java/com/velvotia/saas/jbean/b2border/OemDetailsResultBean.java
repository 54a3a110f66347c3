/*
 * Wraps one CmallOem record in a BaseBean subclass through a single getter and setter.
 */
package com.velvotia.saas.jbean.b2border;

import com.velvotia.saas.jbean.BaseBean;

public class OemDetailsResultBean extends BaseBean {
	private CmallOem oemDetails;

	public CmallOem getOemDetails() {
		return oemDetails;
	}

	public void setOemDetails(CmallOem oemDetails) {
		this.oemDetails = oemDetails;
	}
}
