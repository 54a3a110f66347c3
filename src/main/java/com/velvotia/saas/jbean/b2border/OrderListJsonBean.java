/*
 * One row of B2BOrderListResultBean's items: the order serial, creation date, status and total as
 * strings, plus its CmallOrderItem lines. The list is null when unset and is returned without
 * copying.
 */
package com.velvotia.saas.jbean.b2border;

import java.io.Serializable;
import java.util.List;

public class OrderListJsonBean implements Serializable {
	private String createdate;
	private List<CmallOrderItem> items;
	private String orderserial;
	private String ordertotal;
	private String status;

	public String getCreatedate() {
		return createdate;
	}

	public List<CmallOrderItem> getItems() {
		return items;
	}

	public String getOrderserial() {
		return orderserial;
	}

	public String getOrdertotal() {
		return ordertotal;
	}

	public String getStatus() {
		return status;
	}
}
