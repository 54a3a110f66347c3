/*
 * Serializable wrapper around a list of CatgoryBean entries for what a page shows; the getter
 * returns the stored list itself.
 */
package com.velvotia.saas._ui.product2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 页面需要显示的属性分类和属性
 * 
 * @ClassName: PageAttributesListBean
 */
public class PageAttributesListBean implements Serializable {

	private ArrayList<CatgoryBean> catgorysBeans;

	public ArrayList<CatgoryBean> getCatgorysBeans() {
		return catgorysBeans;
	}

	public void setCatgorysBeans(ArrayList<CatgoryBean> catgorysBeans) {
		this.catgorysBeans = catgorysBeans;
	}
}
