/*
 * Extends the base product entity with three text fields named for PC, phone and pad.
 */
package com.velvotia.saas.jbean.product.productdetails;

import com.velvotia.saas.jbean.product.PrtEntity;

import java.io.Serializable;

public class PrtEntityWithBLOBs extends PrtEntity implements Serializable {
	/**
	 * Fixed serialization version id; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String pcContent;

	private String phoneContent;

	private String padContent;

	public String getPcContent() {
		return pcContent;
	}

	public void setPcContent(String pcContent) {
		// Trims leading and trailing whitespace and passes null through unchanged, so "  a " is
		// stored as "a" and a blank string becomes empty.
		this.pcContent = pcContent == null ? null : pcContent.trim();
	}

	public String getPhoneContent() {
		return phoneContent;
	}

	public void setPhoneContent(String phoneContent) {
		this.phoneContent = phoneContent == null ? null : phoneContent.trim();
	}

	public String getPadContent() {
		return padContent;
	}

	public void setPadContent(String padContent) {
		this.padContent = padContent == null ? null : padContent.trim();
	}
}
