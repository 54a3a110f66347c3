/*
 * Read-only Serializable holder of one hot-words string.
 */
package com.velvotia.saas.jbean.search;

import java.io.Serializable;

public class SearchHotWords implements Serializable {
	private String hotWords;

	public String getHotWords() {
		return hotWords;
	}
}
