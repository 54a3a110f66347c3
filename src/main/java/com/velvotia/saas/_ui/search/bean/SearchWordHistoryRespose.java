/*
 * Response bean extending BaseBean that carries a single SearchKeywordsBean through a plain getter
 * and setter pair.
 */
package com.velvotia.saas._ui.search.bean;

import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.search.SearchKeywordsBean;

public class SearchWordHistoryRespose extends BaseBean {
    private SearchKeywordsBean searchKeywordsBean;

    public SearchKeywordsBean getSearchKeywordsBean() {
        return searchKeywordsBean;
    }

    public void setSearchKeywordsBean(SearchKeywordsBean searchKeywordsBean) {
        this.searchKeywordsBean = searchKeywordsBean;
    }
}
