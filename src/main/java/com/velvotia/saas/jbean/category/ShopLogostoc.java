/*
 * Holds a product's shipping options copied from a PrtEntity and returns each flat shipping price
 * rounded up to two decimals. The one-argument constructor fills only the delivery type and the
 * three prices. The two-argument constructor also records whether the product uses a freight
 * template, its weight, and the template items passed in.
 */
package com.velvotia.saas.jbean.category;

import com.velvotia.saas.jbean.order.XmallFreightBoardItem;
import com.velvotia.saas.jbean.product.PrtEntity;
import com.velvotia.saas.utils.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public class ShopLogostoc {

	private String  logostocType;// 物流方式
	private BigDecimal  surfacePrice;// 平邮
	private BigDecimal  emsprice;// EMS
	private BigDecimal  expressprice;// 快递
	private String  isUseBoard;// 是否使用了运费模板
	private BigDecimal  prtWeight;// 商品重量
	private List<XmallFreightBoardItem> freightBoardItems;// 商品运费模板
	
	public ShopLogostoc(PrtEntity product){
		this.logostocType=product.getFreightType();
		this.surfacePrice=product.getSurfaceFreightPrice();
		this.emsprice=product.getEmsFreightPrice();
		this.expressprice=product.getExpressFreightPrice();
	}
	public ShopLogostoc(PrtEntity product,List<XmallFreightBoardItem> freightBoard){
		this.logostocType=product.getFreightType();
		this.surfacePrice=product.getSurfaceFreightPrice();
		this.emsprice=product.getEmsFreightPrice();
		this.expressprice=product.getExpressFreightPrice();
		// Set to "1" when the product has a freight template id and to "0" when that id is null.
		// An object built with the one-argument constructor leaves this flag, the weight and the
		// item list null.
		this.isUseBoard=product.getFrtBoardId()==null?"0":"1";
		this.prtWeight=product.getWeight();
		// Stores the caller's list reference, so later changes the caller makes to that list show
		// up here.
		this.freightBoardItems=freightBoard;
	}
	private String ChangeNumberValueToString(BigDecimal value){
		if(value != null && !StringUtil.isEmpty(value.toString())){
			return value.toString();
		}else{
			return null;
		}
	}
	public String getLogostocType() {
		return logostocType;
	}

	public void setLogostocType(String logostocType) {
		this.logostocType = logostocType;
	}
	
	/**
	 * Returns zero when no price is set. Otherwise it rounds toward positive infinity at two
	 * places, so 12.301 becomes 12.31 and -12.309 becomes -12.30. The stored value stays
	 * unrounded, because setScale returns a new BigDecimal.
	 */
	public BigDecimal getSurfacePrice() {
		return surfacePrice!= null ? surfacePrice.setScale(2, BigDecimal.ROUND_CEILING):new BigDecimal(0.0);
	}

	public void setSurfacePrice(BigDecimal surfacePrice) {
		this.surfacePrice = surfacePrice;
	}

	/**
	 * Uses the same null-to-zero and round-up rule as getSurfacePrice.
	 */
	public BigDecimal getEmsprice() {
		return emsprice!=null?emsprice.setScale(2, BigDecimal.ROUND_CEILING):new BigDecimal(0.0);
	}


	public void setEmsprice(BigDecimal emsprice) {
		this.emsprice = emsprice;
	}

	/**
	 * Uses the same null-to-zero and round-up rule as getSurfacePrice.
	 */
	public BigDecimal getExpressprice() {
		return expressprice!=null?expressprice.setScale(2, BigDecimal.ROUND_CEILING):new BigDecimal(0.0);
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
