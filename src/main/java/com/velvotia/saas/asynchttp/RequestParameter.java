/*
 * Holds one name and value pair, fixed at construction; AsyncHttpPost copies each into a
 * BasicNameValuePair for its UTF-8 form body.
 */
package com.velvotia.saas.asynchttp;

import java.io.Serializable;

/**
 * One form field of an AsyncHttpPost.
 */
public class RequestParameter implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String name;
	private final String value;

	public RequestParameter(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
