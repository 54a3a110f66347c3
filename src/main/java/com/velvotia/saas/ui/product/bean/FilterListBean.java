/*
 * Mutable Serializable filter group: a facet name, a title, an expand flag and a list of
 * FilterGridBean values, each with its own checked flag. Every field has a getter and a setter, so
 * a UI can toggle the expand and checked states in place.
 */
package com.velvotia.saas.ui.product.bean;

import java.io.Serializable;
import java.util.List;

public class FilterListBean implements Serializable {
	private boolean expand;
	private String facetName;
	private List<FilterGridBean> facetValue;
	private String title;

	public boolean isExpand() {
		return expand;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public String getFacetName() {
		return facetName;
	}

	public void setFacetName(String facetName) {
		this.facetName = facetName;
	}

	public List<FilterGridBean> getFacetValue() {
		return facetValue;
	}

	public void setFacetValue(List<FilterGridBean> facetValue) {
		this.facetValue = facetValue;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Static nested, so it serializes on its own without holding a reference to an outer
	 * FilterListBean.
	 */
	public static class FilterGridBean implements Serializable {
		private boolean checked;
		private String itemValue;

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}

		public String getItemValue() {
			return itemValue;
		}

		public void setItemValue(String itemValue) {
			this.itemValue = itemValue;
		}
	}
}
