/*
 * Read-only Serializable profile record with a head image URL, an id and a nickname, all strings.
 */
package com.velvotia.saas.jbean.thridpartlogin;

import java.io.Serializable;

public class Sso3PlatForm implements Serializable {
	private String headImgUrl;
	private String id;
	private String nickName;

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public String getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}
}
