/*
 * Read-only Serializable wrapper around a list of SearchKeywordsEntity entries; the list is null
 * when unset.
 */
package com.velvotia.saas.jbean.search;

import java.io.Serializable;
import java.util.List;

public class SearchKeywordsBean implements Serializable {
	private List<SearchKeywordsEntity> searchKeywordsList;

	public List<SearchKeywordsEntity> getSearchKeywordsList() {
		return searchKeywordsList;
	}
}
