/*
 * Pairs a list of PrtQa entries with an int total that nothing ties to the list size.
 */
package com.velvotia.saas.jbean.product.productdetails;

import com.velvotia.saas.jbean.BaseBean;

import java.util.List;

public class QaListResultBean extends BaseBean{

	private List<PrtQa> prtQas;
	/**
	 * It is 0 until set.
	 */
	private int total;
	public List<PrtQa> getPrtQas() {
		return prtQas;
	}
	public void setPrtQas(List<PrtQa> prtQas) {
		this.prtQas = prtQas;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	
	
}
