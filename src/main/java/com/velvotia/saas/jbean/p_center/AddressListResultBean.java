/*
 * Carries a member address list next to the fields inherited from BaseBean; the list is stored and
 * returned by reference and is null until set.
 */
package com.velvotia.saas.jbean.p_center;

import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.order.SsoMemberAddress;

import java.util.List;

public class AddressListResultBean extends BaseBean{
	/** 地址列表 */
	private List<SsoMemberAddress> memberAddressList;

	/**
	 * 获取地址列表
	 * @return 地址列表
	 */
	public List<SsoMemberAddress> getMemberAddressList() {
		return memberAddressList;
	}

	/**
	 * 设置地址列表
	 * @param memberAddressList 地址列表
	 */
	public void setMemberAddressList(List<SsoMemberAddress> memberAddressList) {
		this.memberAddressList = memberAddressList;
	}
	
	
}
