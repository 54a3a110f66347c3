/*
 * List reply that adds BuyOrderListJsonBean items, an int total that is 0 when unset, and code and
 * memberType strings to BaseBean's result and msg.
 */
package com.velvotia.saas.jbean.order;

import com.velvotia.saas.jbean.BaseBean;
import java.util.List;

public class B2C_OrderListResultBean extends BaseBean {
	private String code;
	private List<BuyOrderListJsonBean> items;
	private String memberType;
	private int total;

	public String getCode() {
		return code;
	}

	public List<BuyOrderListJsonBean> getItems() {
		return items;
	}

	public String getMemberType() {
		return memberType;
	}

	public int getTotal() {
		return total;
	}
}
