/*
 * Binds a list of CartSummaryBean for order confirmation; unlike the result beans here, it does
 * not extend BaseBean.
 */
package com.velvotia.saas.jbean.order;

import java.util.List;

public class OrderConfirmForm {

	private List<CartSummaryBean> cartSumaryList;

	public List<CartSummaryBean> getCartSumaryList() {
		return cartSumaryList;
	}

	public void setCartSumaryList(List<CartSummaryBean> cartSumaryList) {
		this.cartSumaryList = cartSumaryList;
	}

}
