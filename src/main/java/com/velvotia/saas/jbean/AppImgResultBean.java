/*
 * Reply that adds an image path, a show flag kept as text and a skip address to BaseBean's result
 * and msg.
 */
package com.velvotia.saas.jbean;

public class AppImgResultBean extends BaseBean {
	private String imgUrl;
	private String isShow;
	private String skipUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIsShow() {
		return isShow;
	}

	public String getSkipUrl() {
		return skipUrl;
	}
}
