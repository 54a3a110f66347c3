/*
 * Carries a list of PrtCatgory entries in the field category, exposed through getItems and
 * setItems rather than through accessors named after the field.
 */
package com.velvotia.saas.jbean.category;

import com.velvotia.saas.jbean.BaseBean;
import com.velvotia.saas.jbean.category.bean.PrtCatgory;

import java.util.List;

/**一级分类类别
 */
public class Category_Level1_jsonBean  extends BaseBean {

	private List<PrtCatgory> category;

	public List<PrtCatgory> getItems() {
		return category;
	}

	public void setItems(List<PrtCatgory> category) {
		this.category = category;
	}
	
	
}
