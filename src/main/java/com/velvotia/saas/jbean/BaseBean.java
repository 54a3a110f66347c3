package com.velvotia.saas.jbean;

import java.io.Serializable;

/**
 * Common part of every server reply: result "1" is success, msg the text to show.
 */
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String result;
	private String msg;

	public String getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}
}
