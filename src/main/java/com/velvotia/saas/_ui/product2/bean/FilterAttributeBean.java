/*
 * Mutable model for one filter attribute row: its category name, a checked flag and the value
 * beans shown in its grid. FilterPopupWindow builds every row with the flag false and flips it
 * when the row is expanded or collapsed.
 */
package com.velvotia.saas._ui.product2.bean;

import java.util.List;

public class FilterAttributeBean {

	private String classfyName;// 属性分类名
	private boolean isChecked;// 是否选中
	private List<FilterGridviewBean> filterGridviewBeanList;

	public List<FilterGridviewBean> getFilterGridviewBeanList() {
		return filterGridviewBeanList;
	}

	public void setFilterGridviewBeanList(List<FilterGridviewBean> filterGridviewBeanList) {
		this.filterGridviewBeanList = filterGridviewBeanList;
	}

	public String getClassfyName() {
		return classfyName;
	}

	public void setClassfyName(String classfyName) {
		this.classfyName = classfyName;
	}

	public boolean getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
}
