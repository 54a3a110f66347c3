/*
 * Read-only invoice choice made of four strings: invoiceId, name, invoiceTitle and content, each
 * null until filled. Unlike CmallInvoice, it carries no address or tax fields.
 */
package com.velvotia.saas.jbean.order;

import java.io.Serializable;

public class SsoInvoice implements Serializable {
	private String content;
	private String invoiceId;
	private String invoiceTitle;
	private String name;

	public String getContent() {
		return content;
	}

	public String getInvoiceId() {
		return invoiceId;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public String getName() {
		return name;
	}
}
