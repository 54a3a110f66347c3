/*
 * Adds no members; the class and its nested classes only re-extend other search types.
 */
package com.velvotia.saas.jbean.search;

public class SearchHistoryBean extends SearchWordHistoryRespose {

	public static class SearchKeywordsBeanBean extends SearchKeywordsBean {

		public static class SearchKeywordsListBean extends SearchKeywordsEntity {
		}
	}
}
