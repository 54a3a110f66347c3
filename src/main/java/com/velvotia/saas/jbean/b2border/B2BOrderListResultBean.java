/*
 * List reply: items holds OrderListJsonBean rows, and total is an int that is 0 when unset.
 */
package com.velvotia.saas.jbean.b2border;

import com.velvotia.saas.jbean.BaseBean;
import java.util.List;

public class B2BOrderListResultBean extends BaseBean {
	private List<OrderListJsonBean> items;
	private int total;

	public List<OrderListJsonBean> getItems() {
		return items;
	}

	public int getTotal() {
		return total;
	}
}
