/*
 * Extends a SKU with its attribute items and derives a display name from the items' attribute
 * values.
 */
package com.velvotia.saas.jbean.product;

import java.io.Serializable;
import java.util.List;

public class PrtSkuExt extends PrtSku implements Serializable{

	private static final long serialVersionUID = -2488288388108181067L;

	List<PrtSkuItem> prtSkuItemList;
	
	private String prtSkuName;

	/**
	 * Rebuilt on each call, replacing any value given to setPrtSkuName: items Red and XL give "Red
	 * XL " with a trailing space, and a null or empty list gives an empty string.
	 */
	public String getPrtSkuName() {
		prtSkuName = "";
		if (prtSkuItemList!=null&&prtSkuItemList.size()>0) {
			String attrVal = "";
			for(PrtSkuItem item :prtSkuItemList){
				attrVal +=item.getAttrVal()+" ";
			}
			this.prtSkuName = attrVal;
		}
		return prtSkuName;
	}

	public void setPrtSkuName(String prtSkuName) {
		this.prtSkuName = prtSkuName;
	}

	public List<PrtSkuItem> getPrtSkuItemList() {
		return prtSkuItemList;
	}

	public void setPrtSkuItemList(List<PrtSkuItem> prtSkuItemList) {
		this.prtSkuItemList = prtSkuItemList;
	}
	
}
