/*
 * Holds the same welfare list and count as WelfareBean, but does not extend BaseBean and declares
 * its own code and msg fields instead.
 */
package com.velvotia.saas.jbean.cart;

import java.util.List;

/**
 *福利列表返回对象
 */
public class WelfareBean1 {
	private List<WelfareItemBean> xmallMyWallet;
	/**
	 * Set on its own and never computed from the list, so it can differ from the list size.
	 */
	private String count;
 // 返回码
	private String code;
		
	//前端提示信息
	private String msg;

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
