package com.velvotia.saas.jbean.p_center;

import com.velvotia.saas.jbean.BaseBean;

/**
 * 个人中心返回订单数据
 */
public class PCenterOrderNumResultBean extends BaseBean {
	/**
	 * The same array is stored and returned, so any holder's edits are seen by all.
	 */
	private String[] orderNum;

	/**
	 * 获取订单数
	 * @return 订单数
	 */
	public String[] getOrderNum() {
		return orderNum;
	}

	/**
	 * 设置订单数
	 * @param orderNum 订单数
	 */
	public void setOrderNum(String[] orderNum) {
		this.orderNum = orderNum;
	}
}
