/*
 * Holds an order-list result: a code, a total and a list of oemListJsonBean entries, each readable
 * through a getter and with no setters.
 */
package com.velvotia.saas._ui.buy.bean;

import com.velvotia.saas.jbean.BaseBean;
import java.util.List;

public class BUY_OrderListResultBean extends BaseBean {
	private String code;
	private List<oemListJsonBean> oemList;
	private int total;

	public String getCode() {
		return code;
	}

	public List<oemListJsonBean> getOemList() {
		return oemList;
	}

	public int getTotal() {
		return total;
	}
}
