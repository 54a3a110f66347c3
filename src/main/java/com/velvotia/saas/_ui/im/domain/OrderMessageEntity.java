/*
 * Serializable product or order summary passed to the chat screen in an intent; the title,
 * description and item URL given to the constructor make up the card text sent there.
 */
package com.velvotia.saas._ui.im.domain;

import java.io.Serializable;

public class OrderMessageEntity implements Serializable {
	private String title;
	private String desc;
	private String imgUrl;
	private String itemUrl;

	public OrderMessageEntity(String title, String desc, String imgUrl, String itemUrl) {
		this.title = title;
		this.desc = desc;
		this.imgUrl = imgUrl;
		this.itemUrl = itemUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getItemUrl() {
		return itemUrl;
	}
}
