/*
 * Collects a product's freight settings: the freight type and three fixed prices, plus, through
 * the second constructor, whether a freight template applies, the product weight and the
 * template's items. The price getters never return null; a stored price is rounded up to two
 * decimals and a missing one yields zero.
 */
package com.velvotia.saas.jbean.order;

import com.velvotia.saas.jbean.product.PrtEntity;
import com.velvotia.saas.utils.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public class ShopLogostoc {
	private String logostocType;
	private BigDecimal surfacePrice;
	private BigDecimal emsprice;
	private BigDecimal expressprice;
	private String isUseBoard;
	private BigDecimal prtWeight;
	private List<XmallFreightBoardItem> freightBoardItems;

	/**
	 * Copies only the type and the three prices, so isUseBoard, prtWeight and freightBoardItems
	 * stay null.
	 */
	public ShopLogostoc(PrtEntity product) {
		this.logostocType = product.getFreightType();
		this.surfacePrice = product.getSurfaceFreightPrice();
		this.emsprice = product.getEmsFreightPrice();
		this.expressprice = product.getExpressFreightPrice();
	}

	public ShopLogostoc(PrtEntity product, List<XmallFreightBoardItem> freightBoard) {
		this.logostocType = product.getFreightType();
		this.surfacePrice = product.getSurfaceFreightPrice();
		this.emsprice = product.getEmsFreightPrice();
		this.expressprice = product.getExpressFreightPrice();
		// isUseBoard is "1" when the product carries a freight template id and "0" when that id is
		// null.
		this.isUseBoard = product.getFrtBoardId() == null ? "0" : "1";
		this.prtWeight = product.getWeight();
		this.freightBoardItems = freightBoard;
	}

	/**
	 * Returns null for a null value and otherwise the decimal's toString, so 12.50 gives "12.50".
	 */
	private String ChangeNumberValueToString(BigDecimal inputvalue) {
		if (inputvalue == null || StringUtil.isEmpty(inputvalue.toString()))
			return null;

		return inputvalue.toString();
	}

	public String getLogostocType() {
		return logostocType;
	}

	public void setLogostocType(String logostocType) {
		this.logostocType = logostocType;
	}

	public BigDecimal getSurfacePrice() {
		// ROUND_CEILING rounds toward positive infinity, so 8.001 becomes 8.01 and -8.009 becomes
		// -8.00. The null fallback new BigDecimal(0.00) has scale 0, so it equals 0.00 under
		// compareTo but not under equals.
		return surfacePrice != null ? surfacePrice.setScale(2, BigDecimal.ROUND_CEILING) : new BigDecimal(0.00);
	}

	public void setSurfacePrice(BigDecimal surfacePrice) {
		this.surfacePrice = surfacePrice;
	}

	public BigDecimal getEmsprice() {
		return emsprice != null ? emsprice.setScale(2, BigDecimal.ROUND_CEILING) : new BigDecimal(0.00);
	}

	public void setEmsprice(BigDecimal emsprice) {
		this.emsprice = emsprice;
	}

	public BigDecimal getExpressprice() {
		return expressprice != null ? expressprice.setScale(2, BigDecimal.ROUND_CEILING) : new BigDecimal(0.00);
	}

	public void setExpressprice(BigDecimal expressprice) {
		this.expressprice = expressprice;
	}

	public String getIsUseBoard() {
		return isUseBoard;
	}

	public void setIsUseBoard(String isUseBoard) {
		this.isUseBoard = isUseBoard;
	}

	public BigDecimal getPrtWeight() {
		return prtWeight;
	}

	public void setPrtWeight(BigDecimal prtWeight) {
		this.prtWeight = prtWeight;
	}

	public List<XmallFreightBoardItem> getFreightBoardItems() {
		return freightBoardItems;
	}

	public void setFreightBoardItems(List<XmallFreightBoardItem> freightBoardItems) {
		this.freightBoardItems = freightBoardItems;
	}

}
