/*
 * Holds a welfare list of WelfareItemBean entries and a count in a BaseBean subclass; the two
 * fields are set separately.
 */
package com.velvotia.saas.jbean.cart;

import com.velvotia.saas.jbean.BaseBean;

import java.util.List;

/**
 *福利列表返回对象
 */
public class WelfareBean extends BaseBean {
	private List<WelfareItemBean> xmallMyWallet;
	/**
	 * Kept as a String and never computed from the list size, so it can disagree with the list.
	 */
	private String count;
	
	public List<WelfareItemBean> getXmallMyWallet() {
		return xmallMyWallet;
	}
	public void setXmallMyWallet(List<WelfareItemBean> xmallMyWallet) {
		this.xmallMyWallet = xmallMyWallet;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	
}
