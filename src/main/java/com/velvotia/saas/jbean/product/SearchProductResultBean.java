/*
 * Carries one product search response: the matching products, category and attribute facet lists,
 * and an overall hit count, all set and read through plain accessors.
 */
package com.velvotia.saas.jbean.product;

import com.velvotia.saas.jbean.BaseBean;

import java.util.List;

public class SearchProductResultBean extends BaseBean{

	/**
	 * Has no default value, so it stays null until set.
	 */
	private List<PrtEntitySearchExtBean> prtList;

	private List<SolrParentCatBean> catgoryList;

	private List<SolrFacetBean> attributesList;

	/**
	 * Stored separately from prtList, and nothing here ties it to that list's size.
	 */
	private long totalCount;

	public List<PrtEntitySearchExtBean> getPrtList() {
		return prtList;
	}

	public void setPrtList(List<PrtEntitySearchExtBean> prtList) {
		this.prtList = prtList;
	}

	public List<SolrParentCatBean> getCatgoryList() {
		return catgoryList;
	}

	public void setCatgoryList(List<SolrParentCatBean> catgoryList) {
		this.catgoryList = catgoryList;
	}

	public List<SolrFacetBean> getAttributesList() {
		return attributesList;
	}

	public void setAttributesList(List<SolrFacetBean> attributesList) {
		this.attributesList = attributesList;
	}

	public long getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(long totalCount) {
		this.totalCount = totalCount;
	}
}
