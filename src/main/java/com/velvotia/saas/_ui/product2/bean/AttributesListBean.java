/*
 * Serializable holder for a list of CatgoryBean entries, exposed through a plain getter and setter
 * with no copying or null checks.
 */
package com.velvotia.saas._ui.product2.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 筛选框属性分类和属性
 * 
 * @ClassName: AttributesListBean
 */
public class AttributesListBean implements Serializable {

	private ArrayList<CatgoryBean> catgorysBeans;

	public ArrayList<CatgoryBean> getCatgorysBeans() {
		return catgorysBeans;
	}

	public void setCatgorysBeans(ArrayList<CatgoryBean> catgorysBeans) {
		this.catgorysBeans = catgorysBeans;
	}
}
