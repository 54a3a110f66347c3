/*
 * Holds a list of GroupList entries behind a plain getter and setter, with no copying or checks.
 */
package com.velvotia.saas._ui.product.bean;

import java.util.List;

/**
 * 商品搜索筛选类目
 */
public class CategoryInfo {

    List<GroupList> mTitleList;

    public List<GroupList> getmTitleList() {
        return mTitleList;
    }

    public void setmTitleList(List<GroupList> mTitleList) {
        this.mTitleList = mTitleList;
    }
}
