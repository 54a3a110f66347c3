/*
 * List reply whose ctems holds InquiryListJsonBean rows and whose total is an int left at 0 when
 * unset.
 */
package com.velvotia.saas.jbean.b2border;

import com.velvotia.saas.jbean.BaseBean;
import java.util.List;

public class InquiryListResultBean extends BaseBean {
	private List<InquiryListJsonBean> ctems;
	private int total;

	public List<InquiryListJsonBean> getCtems() {
		return ctems;
	}

	public int getTotal() {
		return total;
	}
}
