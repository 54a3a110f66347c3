/*
 * Carries a list of per-shop delivery entries on top of whatever BaseBean holds, storing and
 * returning the caller's list object itself.
 */
package com.velvotia.saas.jbean.order;

import com.velvotia.saas.jbean.BaseBean;

import java.util.List;

public class ReCalcDeliveryResultBean extends BaseBean {
	private List<ShopDeliveryBean> dbenList;

	public List<ShopDeliveryBean> getDbenList() {
		return dbenList;
	}

	public void setDbenList(List<ShopDeliveryBean> dbenList) {
		this.dbenList = dbenList;
	}

}
