/*
 * Keeps a list of SolrParentCatBean for a product filter along with the current selection: a
 * string that starts empty and two int positions. The setters store whatever they are given, with
 * no bounds check against the list.
 */
package com.velvotia.saas.jbean.product;

import java.io.Serializable;
import java.util.List;

public class ProductListFilterCatBean implements Serializable {
	private List<SolrParentCatBean> catgoryList;
	private String chooseCN3 = "";
	/**
	 * Starting at -1 rather than the int default of 0 keeps an untouched bean distinguishable from
	 * one where the first position is chosen.
	 */
	private int	selectedGroupPosition = -1;
	private int selectedChildPosition = -1;
	
	public String getChooseCN3() {
		return chooseCN3;
	}
	public void setChooseCN3(String chooseCN3) {
		this.chooseCN3 = chooseCN3;
	}

	public int getSelectedGroupPosition() {
		return selectedGroupPosition;
	}
	public void setSelectedGroupPosition(int selectedGroupPosition) {
		this.selectedGroupPosition = selectedGroupPosition;
	}
	public int getSelectedChildPosition() {
		return selectedChildPosition;
	}
	public void setSelectedChildPosition(int selectedChildPosition) {
		this.selectedChildPosition = selectedChildPosition;
	}
	/**
	 * @return the catgoryList
	 */
	public List<SolrParentCatBean> getCatgoryList() {
		return catgoryList;
	}
	/**
	 * @param catgoryList the catgoryList to set
	 */
	public void setCatgoryList(List<SolrParentCatBean> catgoryList) {
		this.catgoryList = catgoryList;
	}
	

}
