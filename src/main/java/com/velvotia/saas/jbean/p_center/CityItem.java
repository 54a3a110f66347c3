/*
 * Mutable Serializable pair of a name and a pcode string, each with a plain getter and setter.
 */
package com.velvotia.saas.jbean.p_center;

import java.io.Serializable;

public class CityItem implements Serializable {
	private String name;
	private String pcode;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String pcode) {
		this.pcode = pcode;
	}
}
