/*
 * Read-only Serializable order line: ids, picture, SKU, title and name strings plus BigDecimal
 * price, point price and quantity. Nothing in the class assigns a field, so each stays null unless
 * filled reflectively.
 */
package com.velvotia.saas.jbean.order;

import java.io.Serializable;
import java.math.BigDecimal;

public class XmallOrderItem implements Serializable {
	private String orderId;
	private BigDecimal pointPrice;
	private BigDecimal price;
	private String productId;
	private String productItemPic;
	private String productItemSku;
	/**
	 * Gson matches JSON keys to field names by default, so if Gson fills this bean, renaming the
	 * field changes which key fills it.
	 */
	private String productItmeTitle;
	private String productName;
	private BigDecimal productNum;
	private String prtSkuId;

	public String getOrderId() {
		return orderId;
	}

	public BigDecimal getPointPrice() {
		return pointPrice;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductItemPic() {
		return productItemPic;
	}

	public String getProductItemSku() {
		return productItemSku;
	}

	public String getProductItmeTitle() {
		return productItmeTitle;
	}

	public String getProductName() {
		return productName;
	}

	public BigDecimal getProductNum() {
		return productNum;
	}

	public String getPrtSkuId() {
		return prtSkuId;
	}
}
