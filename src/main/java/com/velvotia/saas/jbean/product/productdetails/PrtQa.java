/*
 * Read-only Serializable question-and-answer record; the question date and anonymity value are
 * plain strings, so any date parsing or flag comparison happens in the caller.
 */
package com.velvotia.saas.jbean.product.productdetails;

import java.io.Serializable;

public class PrtQa implements Serializable {
	private String ansContent;
	private String isAnony;
	private String quesContent;
	private String quesDate;
	private String quesName;

	public String getAnsContent() {
		return ansContent;
	}

	public String getIsAnony() {
		return isAnony;
	}

	public String getQuesContent() {
		return quesContent;
	}

	public String getQuesDate() {
		return quesDate;
	}

	public String getQuesName() {
		return quesName;
	}
}
