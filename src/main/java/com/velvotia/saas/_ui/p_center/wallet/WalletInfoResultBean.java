/*
 * Reply bean adding a total, kept as text, to BaseBean's result and msg.
 */
package com.velvotia.saas._ui.p_center.wallet;

import com.velvotia.saas.jbean.BaseBean;

public class WalletInfoResultBean extends BaseBean {
	private String total;

	public String getTotal() {
		return total;
	}
}
