/*
 * Reply that adds an int cartCount to result and msg; cartCount is 0 when unset.
 */
package com.velvotia.saas.jbean.cart;

import com.velvotia.saas.jbean.BaseBean;

public class CartCountResultBean extends BaseBean {
	private int cartCount;

	public int getCartCount() {
		return cartCount;
	}
}
