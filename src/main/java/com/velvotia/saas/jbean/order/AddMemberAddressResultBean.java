/*
 * Returns the member address that was added, as an SsoMemberAddress, and extends BaseBean; the
 * field stays null until it is set.
 */
package com.velvotia.saas.jbean.order;

import com.velvotia.saas.jbean.BaseBean;

public class AddMemberAddressResultBean extends BaseBean {

	private SsoMemberAddress memberAddress;

	public SsoMemberAddress getMemberAddress() {
		return memberAddress;
	}

	public void setMemberAddress(SsoMemberAddress memberAddress) {
		this.memberAddress = memberAddress;
	}

}
