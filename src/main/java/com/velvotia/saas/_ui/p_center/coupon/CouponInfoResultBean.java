/*
 * Response holding the coupon total as a string, on top of BaseBean.
 */
package com.velvotia.saas._ui.p_center.coupon;

import com.velvotia.saas.jbean.BaseBean;

public class CouponInfoResultBean extends BaseBean {
	private String total;

	public String getTotal() {
		return total;
	}
}
