/*
 * Serializable holder of a cable description that the chat screen sends as its opening card.
 */
package com.velvotia.saas._ui.im.domain;

import java.io.Serializable;

public class CableMessageEntity implements Serializable {
	private String desc;

	public CableMessageEntity(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}
}
