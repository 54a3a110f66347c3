/*
 * Holds one SearchKeywordsBean and nothing else; the accessor pair stores and returns that
 * reference unchanged, and it is null until set.
 */
package com.velvotia.saas.jbean.search;

import com.velvotia.saas.jbean.BaseBean;

/**
 * 描述：搜索历史记录
 *
 */

public class SearchWordHistoryRespose extends BaseBean {
    private SearchKeywordsBean searchKeywordsBean; //后台关键词实体对象

    public SearchKeywordsBean getSearchKeywordsBean() {
        return searchKeywordsBean;
    }

    public void setSearchKeywordsBean(SearchKeywordsBean searchKeywordsBean) {
        this.searchKeywordsBean = searchKeywordsBean;
    }


}
