/*
 * Read-only Serializable pair of an id string and a value string, with no setters.
 */
package com.velvotia.saas.ui.cable.bean;

import java.io.Serializable;

public class ModelDetailsBean implements Serializable {
	private String id;
	private String value;

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}
}
