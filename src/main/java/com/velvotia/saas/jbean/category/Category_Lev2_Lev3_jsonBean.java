/*
 * Carries a list of Category_Lev2 entries under items, on top of what BaseBean provides, with a
 * plain getter and setter.
 */
package com.velvotia.saas.jbean.category;

import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.category.bean.Category_Lev2;

import java.util.List;

/**二三级分类类别
 */
public class Category_Lev2_Lev3_jsonBean  extends BaseBean{

	private List<Category_Lev2> items;

	public List<Category_Lev2> getItems() {
		return items;
	}

	public void setItems(List<Category_Lev2> items) {
		this.items = items;
	}
	
	
}
