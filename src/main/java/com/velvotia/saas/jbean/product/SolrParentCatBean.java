/*
 * Read-only Serializable parent-category entry with its child category list and count and value
 * strings; count is text, so parse it before arithmetic.
 */
package com.velvotia.saas.jbean.product;

import java.io.Serializable;
import java.util.List;

public class SolrParentCatBean implements Serializable {
	private List<SolrCatgoryBean> catgorysBeans;
	private String count;
	private String value;

	public List<SolrCatgoryBean> getCatgorysBeans() {
		return catgorysBeans;
	}

	public String getCount() {
		return count;
	}

	public String getValue() {
		return value;
	}
}
