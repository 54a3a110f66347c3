/*
 * Read-only Serializable comment record: the comment text plus the engineer's name and title, all
 * strings with no setters.
 */
package com.velvotia.saas.jbean.product.productdetails;

import java.io.Serializable;

public class PrtEngineerComment implements Serializable {
	private String commentContent;
	private String engineerName;
	private String engineerTitle;

	public String getCommentContent() {
		return commentContent;
	}

	public String getEngineerName() {
		return engineerName;
	}

	public String getEngineerTitle() {
		return engineerTitle;
	}
}
