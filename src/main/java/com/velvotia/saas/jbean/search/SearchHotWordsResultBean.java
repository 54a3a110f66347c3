/*
 * Wraps one list of SearchHotWords entries; the getter returns the stored list, which is null
 * until the setter runs.
 */
package com.velvotia.saas.jbean.search;

import com.velvotia.saas.jbean.BaseBean;

import java.util.List;

/**
 * 描述：搜索界面热词
 *
 */

public class SearchHotWordsResultBean extends BaseBean {

    private List<SearchHotWords> searchHotWordsList;// 热词实体对象

    public List<SearchHotWords> getSearchHotWordsList() {
        return searchHotWordsList;
    }

    public void setSearchHotWordsList(List<SearchHotWords> searchHotWordsList) {
        this.searchHotWordsList = searchHotWordsList;
    }

}
