/*
 * Groups DeliveryTypeBean options under a shop. shopId can be set but has no getter, and the
 * children list is stored and returned as the same reference.
 */
package com.velvotia.saas.jbean.order;

import com.velvotia.saas.jbean.category.DeliveryTypeBean;
import java.io.Serializable;
import java.util.List;

public class ShopDeliveryBean implements Serializable {
	private List<DeliveryTypeBean> children;
	private String shopId;

	public List<DeliveryTypeBean> getChildren() {
		return children;
	}

	public void setChildren(List<DeliveryTypeBean> children) {
		this.children = children;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
