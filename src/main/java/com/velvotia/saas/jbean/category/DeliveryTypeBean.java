/*
 * Mutable choice item holding a name, a value and a selected flag. The no-argument constructor
 * leaves both strings null and selected false, while the three-argument constructor sets all three
 * fields at once.
 */
package com.velvotia.saas.jbean.category;

import java.io.Serializable;

public class DeliveryTypeBean implements Serializable {
	private String name;
	private String value;
	private boolean selected;

	public DeliveryTypeBean() {
	}

	public DeliveryTypeBean(String name, String value, boolean selected) {
		this.name = name;
		this.value = value;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
