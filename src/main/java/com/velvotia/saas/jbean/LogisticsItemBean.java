/*
 * One entry of a LogisticsBean list: a context text and its time, both plain strings that can be
 * set freely.
 */
package com.velvotia.saas.jbean;

import java.io.Serializable;

public class LogisticsItemBean implements Serializable {
	private String context;
	private String time;

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
