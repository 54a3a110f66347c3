/*
 * One selectable value in a filter grid: its text and whether it is checked, read by
 * GoodsAttrsAdapter when drawing.
 */
package com.velvotia.saas._ui.product2.bean;

import java.io.Serializable;

public class FilterGridviewBean implements Serializable {
	private boolean checked;
	private String value;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
