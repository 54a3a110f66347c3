/*
 * List reply pairing CmallOem rows in items with an int total that stays 0 when unset.
 */
package com.velvotia.saas.jbean.b2border;

import com.velvotia.saas.jbean.BaseBean;
import java.util.List;

public class OemListResultBean extends BaseBean {
	private List<CmallOem> items;
	private int total;

	public List<CmallOem> getItems() {
		return items;
	}

	public int getTotal() {
		return total;
	}
}
