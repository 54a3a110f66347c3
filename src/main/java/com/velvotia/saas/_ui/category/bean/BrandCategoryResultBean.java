/*
 * Response bean that adds, on top of BaseBean, one map from string keys to lists of BrandListBean
 * entries, filled and read through its setter and getter.
 */
package com.velvotia.saas._ui.category.bean;

import com.velvotia.saas.jbean.BaseBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * 
* @ClassName: BrandCategoryResultBean 
* @Description: 品牌三级分类返回结果
 */
public class BrandCategoryResultBean extends BaseBean {
	/**
	 * Stays null until setCategoryInfo is called; each key owns its own list.
	 */
	Map<String, ArrayList<BrandListBean>> categoryInfo;

	public Map<String, ArrayList<BrandListBean>> getCategoryInfo() {
		return categoryInfo;
	}

	public void setCategoryInfo(Map<String, ArrayList<BrandListBean>> categoryInfo) {
		this.categoryInfo = categoryInfo;
	}

	
}
