/*
 * Holds what the cart confirmation step returns: per-shop cart summaries, the member's addresses
 * and invoices, member id and type, and the chosen cart item ids. getDbenList builds its delivery
 * list from summaries on each call instead of storing one.
 */
package com.velvotia.saas.jbean.order;

import com.velvotia.saas.jbean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CartConfirmResultBean extends BaseBean {

	private List<CartSummaryBean> summaries;
	private List<SsoMemberAddress> addressList;
	private List<SsoInvoice> invoices;
	private String memberId;
	private String memberType;
	/**
	 * The setter keeps the caller's array reference, so later writes to that array show through
	 * getCartItems.
	 */
	private String[] cartItems;

	public List<CartSummaryBean> getSummaries() {
		return summaries;
	}

	public void setSummaries(List<CartSummaryBean> summaries) {
		this.summaries = summaries;
	}

	public List<SsoMemberAddress> getAddressList() {
		return addressList;
	}

	public void setAddressList(List<SsoMemberAddress> addressList) {
		this.addressList = addressList;
	}

	public List<SsoInvoice> getInvoices() {
		return invoices;
	}

	public void setInvoices(List<SsoInvoice> invoices) {
		this.invoices = invoices;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String[] getCartItems() {
		return cartItems;
	}

	public void setCartItems(String[] cartItems) {
		this.cartItems = cartItems;
	}

	public String getMemberType() {
		return memberType;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	/**
	 * Builds a new list on each call. For each summary it adds one ShopDeliveryBean per entry in
	 * that summary's delivery type list, each carrying the summary's shop id and delivery type
	 * list; for example, a summary with 2 delivery types yields 2 beans. summaries and each
	 * delivery type list must be non-null, or a NullPointerException is thrown. An empty summaries
	 * list returns an empty list.
	 */
	public List<ShopDeliveryBean> getDbenList() {
		List<ShopDeliveryBean> dbenList = new ArrayList<ShopDeliveryBean>();
		ArrayList<String> shopIds = new ArrayList<String>();
		for (int i = 0; i < summaries.size(); i++) {
			int size = summaries.get(i).getDeliveryTypeList().size();
			for (int j = 0; j < size; j++) {
				ShopDeliveryBean shopBean = new ShopDeliveryBean();
				shopBean.setShopId(summaries.get(i).getShopId());
				shopBean.setChildren(summaries.get(i).getDeliveryTypeList());
				dbenList.add(shopBean);
			}
		}
		return dbenList;
	}
}
