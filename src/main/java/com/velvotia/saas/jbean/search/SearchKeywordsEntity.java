/*
 * Read-only Serializable keyword entry made of an id and the keyword text.
 */
package com.velvotia.saas.jbean.search;

import java.io.Serializable;

public class SearchKeywordsEntity implements Serializable {
	private String id;
	private String searchKeywords;

	public String getId() {
		return id;
	}

	public String getSearchKeywords() {
		return searchKeywords;
	}
}
