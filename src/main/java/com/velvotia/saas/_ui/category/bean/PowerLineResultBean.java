/*
 * Serializable holder for a single map from string keys to lists of VFrontCatgoryAttrVal values,
 * set and read through one getter and one setter.
 */
package com.velvotia.saas._ui.category.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 
* @ClassName: PowerLineResultBean 
* @Description: 分类属性值返回结果
 */
public class PowerLineResultBean implements Serializable {
	/**
	 * Null until set; a key with no values may map to an empty list or be absent.
	 */
	Map<String, ArrayList<VFrontCatgoryAttrVal>> categoryInfo;

	public Map<String, ArrayList<VFrontCatgoryAttrVal>> getCategoryInfo() {
		return categoryInfo;
	}

	public void setCategoryInfo(Map<String, ArrayList<VFrontCatgoryAttrVal>> categoryInfo) {
		this.categoryInfo = categoryInfo;
	}

	
}
